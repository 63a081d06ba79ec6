package com.bp.solitaire;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

/**
 * Steps the calendar back one month and refreshes the grid, the day summary view and the header.
 */
class __GameLayout$13 implements View.OnClickListener
{
    final __GameLayout this$0;
    final MonthAdapter val$adapter;
    final GridView val$gridView;
    final _CalendarTextView val$calendarView;
    final TextView val$tvFront2;

    @Override
    public void onClick(View view)
    {
        val$adapter.PrevMonth();
        // Setting the adapter again makes the grid rebuild its cells for the new month.
        val$gridView.setAdapter(val$adapter);
        val$calendarView.alldays = val$adapter.GetDaysinMonth();
        val$calendarView.fulldays = this$0.act.ReadFullDaysinMonth(this$0.GameIndex, val$adapter.mMonth, val$adapter.mYear);
        val$calendarView.invalidate();
        // mMonth is shown plus one, so mMonth 0 appears as " - 1" after the year.
        val$tvFront2.setText((new StringBuilder()).append(Integer.toString(val$adapter.mYear)).append(" - ").append(Integer.toString(val$adapter.mMonth + 1)).toString());
    }

    public __GameLayout$13(__GameLayout __gamelayout, MonthAdapter monthadapter, GridView gridview, _CalendarTextView _pcalendartextview, TextView textview)
    {
        this$0 = __gamelayout;
        val$adapter = monthadapter;
        val$gridView = gridview;
        val$calendarView = _pcalendartextview;
        val$tvFront2 = textview;
    }
}
