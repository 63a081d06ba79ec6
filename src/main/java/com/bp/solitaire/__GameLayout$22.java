package com.bp.solitaire;

import c9.r_2;

import q6.c_2;
import q6.g;

/**
 * On success, submits m0() plus this match's score, e.g. 120 + 30 = 150. When the result holds no
 * value, it submits the match score alone. A failed result submits nothing.
 */
class __GameLayout$22 implements c_2
{
    final __GameLayout this$0;
    final long val$matchScoreOnline;
    final String val$leaderboard;

    @Override
    public void onComplete(g completeresult)
    {
        if (completeresult.i())
        {
            if (((l5.a_2)completeresult.g()).a != null)
            {
                long l = ((s5.a_2) ((l5.a_2)completeresult.g()).a).m0() + val$matchScoreOnline;
                GameActivity act = this$0.act;
                l5.d_2.a(act, r_2.f(act)).e(val$leaderboard, l);
            } else
            {
                GameActivity act = this$0.act;
                l5.d_2.a(act, r_2.f(act)).e(val$leaderboard, val$matchScoreOnline);
            }
        }
    }

    public __GameLayout$22(__GameLayout __gamelayout, long l, String s)
    {
        this$0 = __gamelayout;
        val$matchScoreOnline = l;
        val$leaderboard = s;
    }
}
