package com.bp.solitaire;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

class __GameLayout$20 implements AdapterView.OnItemClickListener
{
    final __GameLayout this$0;
    final GridView val$gridView;

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Unlike symbol and back IDs, the shader ID is zero-based, so the grid position equals the
        // ID.
        _BitmapEngine.CardShaderID = i;
        this$0.act._BE.FillCardShader();
        val$gridView.invalidateViews();
    }

    public __GameLayout$20(__GameLayout __gamelayout, GridView gridview)
    {
        this$0 = __gamelayout;
        val$gridView = gridview;
    }
}
