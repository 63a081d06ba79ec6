// Stand-in for the Mobile Ads InterstitialAd: every load fails at once.
package o3;

import android.app.Activity;
import android.content.Context;

import b3.f_2;
import b3.l_2;

public abstract class a_2 {

    public static void a(Context context, String adUnitId, f_2 request, b_2 callback) {
        callback.onAdFailedToLoad(new l_2());
    }

    public void b(Activity activity) {
    }
}
