/*
 * Button handler that moves the calendar one month forward. The adapter advances and is set on the
 * grid again so the cells reload. The _CalendarTextView gets the new month's day count and the
 * full days read for the current game, and the heading is rewritten.
 */
package com.bp.solitaire;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

class GameLayoutNextMonthListener implements View.OnClickListener
{
    final __GameLayout outer;
    final MonthAdapter adapter;
    final GridView gridView;
    final _CalendarTextView calendarView;
    final TextView monthName;

    @Override
    public void onClick(View view)
    {
        adapter.NextMonth();
        // Setting the same adapter again makes the grid rebuild its cells for the changed month.
        gridView.setAdapter(adapter);
        calendarView.alldays = adapter.GetDaysinMonth();
        calendarView.fulldays = outer.act.ReadFullDaysinMonth(outer.GameIndex, adapter.mMonth, adapter.mYear);
        calendarView.invalidate();
        // mMonth is zero-based, so one is added: mMonth 0 shows as month 1, mMonth 11 as 12.
        monthName.setText((new StringBuilder()).append(Integer.toString(adapter.mYear)).append(" - ").append(Integer.toString(adapter.mMonth + 1)).toString());
    }

    public GameLayoutNextMonthListener(__GameLayout __gamelayout, MonthAdapter monthadapter, GridView gridview, _CalendarTextView _pcalendartextview, TextView textview)
    {
        outer = __gamelayout;
        adapter = monthadapter;
        gridView = gridview;
        calendarView = _pcalendartextview;
        monthName = textview;
    }
}
