/*
 * Completion listener that adds an increment to a score read from a finished task and submits the
 * total to the leaderboard through l5.d_2. When the result holds no score, the increment alone is
 * submitted. When i() is false, nothing is sent.
 */
package com.bp.solitaire;

import c9.r_2;

import q6.c_2;
import q6.g;

class GameLayoutScoreIncrementListener implements c_2
{
    final __GameLayout outer;
    final long matchScoreOnline;
    final String leaderboard;

    @Override
    public void onComplete(g completeresult)
    {
        if (completeresult.i())
        {
            if (((l5.a_2)completeresult.g()).a != null)
            {
                // Example: 1200 from m0() plus an increment of 300 submits 1500.
                long total = ((s5.a_2) ((l5.a_2)completeresult.g()).a).m0() + matchScoreOnline;
                l5.d_2.a(outer.act, r_2.f(outer.act)).e(leaderboard, total);
            } else
            {
                l5.d_2.a(outer.act, r_2.f(outer.act)).e(leaderboard, matchScoreOnline);
            }
        }
    }

    public GameLayoutScoreIncrementListener(__GameLayout __gamelayout, long scoreIncrement, String leaderboardID)
    {
        outer = __gamelayout;
        matchScoreOnline = scoreIncrement;
        leaderboard = leaderboardID;
    }
}
