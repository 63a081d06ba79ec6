package com.bp.solitaire;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

class __GameLayout$17 implements AdapterView.OnItemClickListener
{
    final __GameLayout this$0;
    final GridView val$gridView;

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Card back IDs are one-based, so position 0 selects ID 1. Only the backs are refilled,
        // then the grid redraws.
        _BitmapEngine.CardBackID = i + 1;
        this$0.act._BE.FillCardBacks();
        val$gridView.invalidateViews();
    }

    public __GameLayout$17(__GameLayout __gamelayout, GridView gridview)
    {
        this$0 = __gamelayout;
        val$gridView = gridview;
    }
}
