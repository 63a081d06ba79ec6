package com.bp.solitaire;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Handles a tap on a day of the daily challenge calendar. Days after today are ignored. Otherwise
 * the day is marked, and the tapped cell's data array is written as text lines into the list view.
 * If any of the first three values is zero, the new challenge menu also opens for that date and an
 * interstitial is requested.
 */
class GameLayoutDayClickListener implements AdapterView.OnItemClickListener
{
    final __GameLayout outer;
    final MonthAdapter adapter;
    final GridView gridView;
    final ListView listView;

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        if (!adapter.isGreaterToday(position))
        {
            // clickedday holds the grid position, not a day of the month; the grid is redrawn so
            // the mark shows.
            adapter.clickedday = position;
            gridView.invalidate();
            ArrayList list = new ArrayList();
            _CalendarTextView calendarview = (_CalendarTextView)view;
            // Already played only when all of the first three values are nonzero; for example data
            // {2, 0, 1, 30} shows the new challenge line.
            if (calendarview.data[0] != 0 && calendarview.data[1] != 0 && calendarview.data[2] != 0)
            {
                list.add(outer.act.getString(R.string.already_played));
            } else
            {
                list.add(outer.act.getString(R.string.new_challenge));
            }
            list.add((new StringBuilder()).append(outer.act.getString(R.string.no_undohint_games)).append(" : ").append(Integer.toString(calendarview.data[0])).toString());
            list.add((new StringBuilder()).append(outer.act.getString(R.string.undohint_games)).append(" : ").append(Integer.toString(calendarview.data[1])).toString());
            // This line also names the time limit, formatted from Challenge_time by
            // GetTXTFromtime.
            list.add((new StringBuilder()).append(outer.act.getString(R.string.time_restriction)).append(" ").append(outer.GetTXTFromtime(outer.Challenge_time)).append(" : ").append(Integer.toString(calendarview.data[2])).toString());
            list.add((new StringBuilder()).append(outer.act.getString(R.string.total_daily_points)).append(" : ").append(Integer.toString(calendarview.data[3])).toString());
            ArrayAdapter arrayadapter = new ArrayAdapter(outer.act, R.layout.rules_txt, list);
            listView.setAdapter(arrayadapter);
            // The exact negation of the check above, so the menu opens just when the new challenge
            // line was shown.
            if (calendarview.data[0] == 0 || calendarview.data[1] == 0 || calendarview.data[2] == 0)
            {
                __GameLayout.showNewChallengeMenu(outer, adapter.getDate(position), calendarview.data);
                outer.act.ShowInterstitial(4, false);
            }
        }
    }

    public GameLayoutDayClickListener(__GameLayout __gamelayout, MonthAdapter monthadapter, GridView gridview, ListView listview)
    {
        outer = __gamelayout;
        adapter = monthadapter;
        gridView = gridview;
        listView = listview;
    }
}
