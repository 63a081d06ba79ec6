// Stand-in for the Mobile Ads client log helper.
package n3;

import android.util.Log;

public final class i_2 {

    public static void g(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void k(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
