/*
 * Listener for e_2 results: onSuccess(Object) casts the result to an Intent and starts it from the
 * outer layout's activity with request code 0, silently ignoring launch exceptions.
 */
package com.bp.solitaire;

import android.content.Intent;

import q6.e_2;

class GameLayoutLeaderboardIntentListener implements e_2
{
    final __GameLayout outer;

    public void onSuccess(Intent intent)
    {
        try
        {
            outer.act.startActivityIfNeeded(intent, 0);
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void onSuccess(Object obj)
    {
        // A non-Intent argument fails this cast outside the try block.
        onSuccess((Intent)obj);
    }

    public GameLayoutLeaderboardIntentListener(__GameLayout __gamelayout)
    {
        outer = __gamelayout;
    }
}
