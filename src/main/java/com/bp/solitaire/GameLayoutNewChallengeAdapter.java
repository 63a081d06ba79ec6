/*
 * Builds each row of a challenge list: a title taken from labels and a subtitle describing the
 * challenge rule, both in the shared intfont typeface. Rows whose data entry is zero use the full
 * theme text color, and other rows are dimmed. Text sizes and row height all scale from the panel
 * width. Position 1 and position 2 replace the default subtitle, and position 2 appends the
 * layout's Challenge_time formatted by GetTXTFromtime.
 */
package com.bp.solitaire;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class GameLayoutNewChallengeAdapter extends ArrayAdapter
{
    final __GameLayout outer;
    /**
     * Indexed by row position together with labels, so both must cover every item in the adapter's
     * list.
     */
    final int data[];
    final int width;
    final ArrayList labels;

    @Override
    public View getView(int position, View view, ViewGroup viewgroup)
    {
        // Only a null view is inflated, with no parent; a recycled view is reused as it is.
        if (view == null)
        {
            view = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.solitarelist_item, null);
        }
        TextView titleText = (TextView)view.findViewById(R.id.solitarelist_item_text);
        titleText.setTypeface(_BitmapEngine.intfont);
        // Zero keeps the full text color; any other value lowers alpha to 160 of 255.
        if (data[position] == 0)
        {
            titleText.setTextColor(outer.act._BE.TextColor);
        } else
        {
            titleText.setTextColor(Color.argb(160, Color.red(outer.act._BE.TextColor), Color.green(outer.act._BE.TextColor), Color.blue(outer.act._BE.TextColor)));
        }
        // Worked example: width 1000 gives cellSize 230, a title size of 69 px, a subtitle size of
        // 55.2 px and a minimum row height of 172 px.
        int cellSize = (int)(width * 0.23F);
        titleText.setText((CharSequence)labels.get(position));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellSize * 0.3F);
        TextView infoText = (TextView)view.findViewById(R.id.solitarelist_item_text2);
        infoText.setTypeface(_BitmapEngine.intfont);
        // Both the TextView and View minimum heights are cleared, so the subtitle's height follows
        // its content.
        infoText.setMinHeight(0);
        infoText.setMinimumHeight(0);
        if (data[position] == 0)
        {
            infoText.setTextColor(outer.act._BE.TextColor);
        } else
        {
            infoText.setTextColor(Color.argb(160, Color.red(outer.act._BE.TextColor), Color.green(outer.act._BE.TextColor), Color.blue(outer.act._BE.TextColor)));
        }
        // This is the default subtitle for position 0 and for any position above 2.
        infoText.setText(outer.act.getString(R.string.challenge_winnable));
        if (position == 1)
        {
            infoText.setText(outer.act.getString(R.string.challenge_no_undo));
        }
        if (position == 2)
        {
            infoText.setText((new StringBuilder()).append(outer.act.getString(R.string.challenge_time)).append(" ").append(outer.GetTXTFromtime(outer.Challenge_time)).toString());
        }
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.24F * cellSize);
        view.setMinimumHeight((int)(cellSize * 0.75F));
        return view;
    }

    public GameLayoutNewChallengeAdapter(__GameLayout __gamelayout, Context context, int resource, List list, int[] rowData, int panelWidth, ArrayList arraylist)
    {
        super(context, resource, list);
        outer = __gamelayout;
        data = rowData;
        width = panelWidth;
        labels = arraylist;
    }
}
