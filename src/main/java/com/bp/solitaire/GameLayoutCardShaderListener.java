/*
 * Grid item handler that picks a card shader: it stores the grid position in the static
 * CardShaderID, has the bitmap engine refill the shader, and redraws the grid.
 */
package com.bp.solitaire;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

class GameLayoutCardShaderListener implements AdapterView.OnItemClickListener
{
    final __GameLayout outer;
    final GridView gridView;

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        // Unlike back and symbol IDs, the shader ID is zero-based: position 0 stays 0.
        _BitmapEngine.CardShaderID = position;
        outer.act._BE.FillCardShader();
        gridView.invalidateViews();
    }

    public GameLayoutCardShaderListener(__GameLayout __gamelayout, GridView gridview)
    {
        outer = __gamelayout;
        gridView = gridview;
    }
}
