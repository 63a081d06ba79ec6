/*
 * Grid item handler that picks a card back: it sets the static CardBackID, has the bitmap engine
 * refill the card backs, and redraws the grid.
 */
package com.bp.solitaire;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

class GameLayoutCardBackListener implements AdapterView.OnItemClickListener
{
    final __GameLayout outer;
    final GridView gridView;

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        // Back IDs are one-based, so grid position 0 becomes ID 1.
        _BitmapEngine.CardBackID = position + 1;
        outer.act._BE.FillCardBacks();
        gridView.invalidateViews();
    }

    public GameLayoutCardBackListener(__GameLayout __gamelayout, GridView gridview)
    {
        outer = __gamelayout;
        gridView = gridview;
    }
}
