package com.bp.solitaire;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row adapter for challenge options. data and labels must both hold an entry for every row index.
 */
class __GameLayout$6 extends ArrayAdapter
{
    final __GameLayout this$0;
    final int val$data[];
    final int val$width;
    final ArrayList val$labels;

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // Inflates only when no recycled view is passed in, so every field below is set again on
        // each call.
        if (view == null)
        {
            view = ((LayoutInflater)getContext().getSystemService("layout_inflater")).inflate(2131492920, null);
        }
        TextView titleText = (TextView)view.findViewById(2131296405);
        titleText.setTypeface(_BitmapEngine.intfont);
        // Alpha 160 of 255 fades rows with a non-zero data entry; zero keeps the full text colour.
        if (val$data[i] == 0)
        {
            titleText.setTextColor(this$0.act._BE.TextColor);
        } else
        {
            titleText.setTextColor(Color.argb(160, Color.red(this$0.act._BE.TextColor), Color.green(this$0.act._BE.TextColor), Color.blue(this$0.act._BE.TextColor)));
        }
        // Sizes follow the given width: width 1000 gives cell 230, title 69 px, info 55.2 px and a
        // minimum row height of 172.
        int cellSize = (int)((float)val$width * 0.23F);
        titleText.setText((CharSequence)val$labels.get(i));
        titleText.setTextSize(0, (float)cellSize * 0.3F);
        TextView infoText = (TextView)view.findViewById(2131296425);
        infoText.setTypeface(_BitmapEngine.intfont);
        infoText.setMinHeight(0);
        infoText.setMinimumHeight(0);
        if (val$data[i] == 0)
        {
            infoText.setTextColor(this$0.act._BE.TextColor);
        } else
        {
            infoText.setTextColor(Color.argb(160, Color.red(this$0.act._BE.TextColor), Color.green(this$0.act._BE.TextColor), Color.blue(this$0.act._BE.TextColor)));
        }
        // Default info text. Rows 1 and 2 replace it, and row 2 adds the challenge time text.
        infoText.setText(this$0.act.getString(2131689621));
        if (i == 1)
        {
            infoText.setText(this$0.act.getString(2131689617));
        }
        if (i == 2)
        {
            infoText.setText((new StringBuilder()).append(this$0.act.getString(2131689630)).append(" ").append(this$0.GetTXTFromtime(this$0.Challenge_time)).toString());
        }
        infoText.setTextSize(0, 0.24F * (float)cellSize);
        view.setMinimumHeight((int)((float)cellSize * 0.75F));
        return view;
    }

    public __GameLayout$6(__GameLayout __gamelayout, Context context, int i, List list, int ai[], int j, ArrayList arraylist)
    {
        super(context, i, list);
        this$0 = __gamelayout;
        val$data = ai;
        val$width = j;
        val$labels = arraylist;
    }
}
