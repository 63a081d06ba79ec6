// Stand-in for the Play Games leaderboards client: scores go nowhere.
package l5;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class d_2 {

    public static d_2 a(Activity activity, GoogleSignInAccount account) {
        return new d_2();
    }

    public void e(String leaderboardId, long score) {
    }
}
