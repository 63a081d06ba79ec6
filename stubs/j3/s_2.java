// Stand-in for the Mobile Ads full-screen callback wrapper.
package j3;

import b3.k_2;

public final class s_2 {

    public s_2(k_2 callback) {
    }
}
