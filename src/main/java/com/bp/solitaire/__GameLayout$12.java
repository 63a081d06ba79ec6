package com.bp.solitaire;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Handles a tap on a calendar day. Days after today are ignored; otherwise the day is marked and
 * its stored values are listed. An incomplete day also offers a new challenge.
 */
class __GameLayout$12 implements AdapterView.OnItemClickListener
{
    final __GameLayout this$0;
    final MonthAdapter val$adapter;
    final GridView val$gridView;
    final ListView val$listView;

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if (!val$adapter.isGreaterToday(i))
        {
            val$adapter.clickedday = i;
            // Invalidate so the grid redraws the highlight for the newly clicked day.
            val$gridView.invalidate();
            ArrayList list = new ArrayList();
            _CalendarTextView calendarview = (_CalendarTextView)view;
            if (calendarview.data[0] != 0 && calendarview.data[1] != 0 && calendarview.data[2] != 0)
            {
                list.add(this$0.act.getString(2131689593));
            } else
            {
                list.add(this$0.act.getString(2131689594));
            }
            // data must hold at least four entries; indexes 0 to 3 each get one line.
            list.add((new StringBuilder()).append(this$0.act.getString(2131689634)).append(" : ").append(Integer.toString(calendarview.data[0])).toString());
            list.add((new StringBuilder()).append(this$0.act.getString(2131689583)).append(" : ").append(Integer.toString(calendarview.data[1])).toString());
            list.add((new StringBuilder()).append(this$0.act.getString(2131689635)).append(" ").append(this$0.GetTXTFromtime(this$0.Challenge_time)).append(" : ").append(Integer.toString(calendarview.data[2])).toString());
            list.add((new StringBuilder()).append(this$0.act.getString(2131689564)).append(" : ").append(Integer.toString(calendarview.data[3])).toString());
            ArrayAdapter arrayadapter = new ArrayAdapter(this$0.act, 2131492941, list);
            val$listView.setAdapter(arrayadapter);
            // This is the exact opposite of the heading test above: any zero among the first three
            // values opens the new challenge menu and an interstitial.
            if (calendarview.data[0] == 0 || calendarview.data[1] == 0 || calendarview.data[2] == 0)
            {
                __GameLayout.showNewChallengeMenu(this$0, val$adapter.getDate(i), calendarview.data);
                this$0.act.ShowInterstitial(4, false);
            }
        }
    }

    public __GameLayout$12(__GameLayout __gamelayout, MonthAdapter monthadapter, GridView gridview, ListView listview)
    {
        this$0 = __gamelayout;
        val$adapter = monthadapter;
        val$gridView = gridview;
        val$listView = listview;
    }
}
