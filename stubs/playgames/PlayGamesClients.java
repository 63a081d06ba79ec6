// Stand-in for Games.getLeaderboardsClient.
package playgames;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import gamesapi.GamesApiClient;

/**
 * Ignores the activity and account.
 */
public final class PlayGamesClients {

    public static GamesApiClient leaderboardClient(Activity activity, GoogleSignInAccount account) {
        return new GamesApiClient();
    }
}
