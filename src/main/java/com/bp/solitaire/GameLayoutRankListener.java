/*
 * Completion listener that takes a rank from a finished task's result and writes it into the
 * layout. The leaderboard ID given at construction is compared, ignoring case, with the time,
 * score and random wins IDs. For each match the rank is stored, and if it is not negative it is
 * shown as "#rank" text in the matching leaderboards menu entry.
 */
package com.bp.solitaire;

import q6.c_2;
import q6.g;

class GameLayoutRankListener implements c_2
{
    final __GameLayout layout;
    final String leaderboard;

    @Override
    public void onComplete(g completeresult)
    {
        // When i() is false, nothing in the layout changes.
        if (completeresult.i())
        {
            Object score = ((l5.a_2)completeresult.g()).a;
            // A null score also leaves the layout untouched.
            if (score != null)
            {
                long rank = ((s5.a_2) score).o0();
                // Each ID is checked on its own, so if two configured IDs are equal, both entries
                // are updated.
                if (layout.TimeLeaderBoard.equalsIgnoreCase(leaderboard))
                {
                    __GameLayout.setTimeLeaderBoardPos(layout, rank);
                    // A rank of -1 is stored but not shown; menu entries 0, 1 and 2 are the time,
                    // score and random wins rows.
                    if (rank > -1L)
                    {
                        ((_SetupClass) __GameLayout.getLeaderboardsMenu(layout).get(0)).title2 = (new StringBuilder()).append(layout.act.getString(R.string.rank)).append(" #").append(Long.toString(rank)).toString();
                    }
                }
                if (layout.ScoreLeaderBoard.equalsIgnoreCase(leaderboard))
                {
                    __GameLayout.setScoreLeaderBoardPos(layout, rank);
                    if (rank > -1L)
                    {
                        ((_SetupClass) __GameLayout.getLeaderboardsMenu(layout).get(1)).title2 = (new StringBuilder()).append(layout.act.getString(R.string.rank)).append(" #").append(Long.toString(rank)).toString();
                    }
                }
                if (layout.RandomWinsLeaderBoard.equalsIgnoreCase(leaderboard))
                {
                    __GameLayout.setRandomWinsLeaderBoardPos(layout, rank);
                    if (rank > -1L)
                    {
                        ((_SetupClass) __GameLayout.getLeaderboardsMenu(layout).get(2)).title2 = (new StringBuilder()).append(layout.act.getString(R.string.rank)).append(" #").append(Long.toString(rank)).toString();
                    }
                }
            }
        }
    }

    public GameLayoutRankListener(__GameLayout gamelayout, String leaderboardID)
    {
        layout = gamelayout;
        leaderboard = leaderboardID;
    }
}
