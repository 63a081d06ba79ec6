// Stand-in for the Mobile Ads AdRequest.
package b3;

import f2.l_2;

public final class f_2 {

    public f_2(l_2 builder) {
    }
}
