package com.bp.solitaire;

import android.util.DisplayMetrics;
import android.view.View;

/**
 * Fills each day cell with this game's stored daily challenge data.
 */
class __GameLayout$10 extends MonthAdapter
{
    final __GameLayout this$0;

    @Override
    public void onDate(int ai[], int i, View view)
    {
        // A null date leaves the cell's data untouched.
        if (ai != null)
        {
            ((_CalendarTextView)view).data = this$0.act.ReadDailyChalange(this$0.GameIndex, ai[0], ai[1], ai[2]);
        }
    }

    public __GameLayout$10(__GameLayout __gamelayout, GameActivity gameactivity, int i, int j, DisplayMetrics displaymetrics, int k)
    {
        super(gameactivity, i, j, displaymetrics, k);
        this$0 = __gamelayout;
    }
}
