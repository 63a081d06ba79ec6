package com.bp.solitaire;

import android.view.View;
import android.widget.GridView;

class __GameLayout$18 implements View.OnClickListener
{
    final __GameLayout this$0;
    final _CardListView val$cardListView;
    final GridView val$gridView;

    @Override
    public void onClick(View view)
    {
        // Resets the card back to ID 6. Both the preview list and the selection grid are
        // refreshed, because both show the back.
        _BitmapEngine.CardBackID = 6;
        this$0.act._BE.FillCardBacks();
        val$cardListView.invalidate();
        val$gridView.invalidateViews();
    }

    public __GameLayout$18(__GameLayout __gamelayout, _CardListView _pcardlistview, GridView gridview)
    {
        this$0 = __gamelayout;
        val$cardListView = _pcardlistview;
        val$gridView = gridview;
    }
}
