// Stand-in for AndroidX core's ViewCompat.Api21Impl: the plain framework call.
package g0;

import android.view.View;

public final class h0_2 {

    public static void t(View view, boolean enabled) {
        view.setNestedScrollingEnabled(enabled);
    }
}
