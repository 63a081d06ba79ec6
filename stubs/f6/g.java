// Stand-in for the consent SDK's consent-form loader.
package f6;

import f2.c_2;

import v1.k_2;

public final class g {

    public void a(c_2 onLoaded, k_2 onFailed) {
    }
}
