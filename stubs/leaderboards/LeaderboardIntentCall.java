// Stand-in for the Play Games remote call that gets a leaderboard intent.
package leaderboards;

public final class LeaderboardIntentCall {

    public LeaderboardIntentCall(String leaderboardId, int timeSpan) {
    }
}
