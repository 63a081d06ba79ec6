/*
 * MonthAdapter whose onDate fills each day cell's data array with the daily challenge record that
 * the activity reads for the layout's GameIndex and that date.
 */
package com.bp.solitaire;

import android.util.DisplayMetrics;
import android.view.View;

class GameLayoutMonthAdapter extends MonthAdapter
{
    final __GameLayout outer;

    @Override
    public void onDate(int[] date, int position, View view)
    {
        // Cells with no date keep whatever data they held before.
        if (date != null)
        {
            ((_CalendarTextView)view).data = outer.act.ReadDailyChalange(outer.GameIndex, date[0], date[1], date[2]);
        }
    }

    public GameLayoutMonthAdapter(__GameLayout __gamelayout, GameActivity gameactivity, int month, int year, DisplayMetrics displaymetrics, int cellHeight)
    {
        super(gameactivity, month, year, displaymetrics, cellHeight);
        outer = __gamelayout;
    }
}
