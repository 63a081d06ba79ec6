// Stand-in for the consent SDK's instance holder.
package e;

import f6.j_2;

public final class a_2 {

    public a_2(j_2 form) {
    }
}
