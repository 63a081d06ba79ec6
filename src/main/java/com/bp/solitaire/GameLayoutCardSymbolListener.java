/*
 * Grid item handler that picks a card symbol set: it sets the static CardSymbolID, rebuilds the
 * card bitmaps, reapplies them to the layout's cards, and redraws the grid.
 */
package com.bp.solitaire;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

class GameLayoutCardSymbolListener implements AdapterView.OnItemClickListener
{
    final __GameLayout outer;
    final GridView gridView;

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        // One-based: grid position 2 gives ID 3.
        _BitmapEngine.CardSymbolID = position + 1;
        outer.act._BE.FillCardBitmaps();
        // Runs after FillCardBitmaps, so the cards are reset from the newly built set.
        outer.ReSetCardsBMPAfterLoad();
        gridView.invalidateViews();
    }

    public GameLayoutCardSymbolListener(__GameLayout __gamelayout, GridView gridview)
    {
        outer = __gamelayout;
        gridView = gridview;
    }
}
