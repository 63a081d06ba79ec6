// Stand-in for the Play Games remote call that loads the player's leaderboard score.
package scores;

public final class LoadPlayerScoreCall {

    public LoadPlayerScoreCall(String leaderboardId) {
    }
}
