// Stand-in for the Play Games LeaderboardsClient: every call fails, scores go nowhere.
package gamesapi;

import tasks.PendingTask;

public final class GamesApiClient {

    public PendingTask doCall(int kind, Object call) {
        return new PendingTask(new Exception("Play Games is not available."));
    }

    public void submitScore(String leaderboardId, long score) {
    }
}
