package com.bp.solitaire;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

class __GameLayout$16 implements AdapterView.OnItemClickListener
{
    final __GameLayout this$0;
    final GridView val$gridView;

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Card symbol IDs are one-based, so grid position 0 selects ID 1. Bitmaps are rebuilt and
        // cards reassigned before redrawing.
        _BitmapEngine.CardSymbolID = i + 1;
        this$0.act._BE.FillCardBitmaps();
        this$0.ReSetCardsBMPAfterLoad();
        val$gridView.invalidateViews();
    }

    public __GameLayout$16(__GameLayout __gamelayout, GridView gridview)
    {
        this$0 = __gamelayout;
        val$gridView = gridview;
    }
}
