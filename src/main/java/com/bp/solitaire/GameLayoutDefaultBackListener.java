package com.bp.solitaire;

import android.view.View;
import android.widget.GridView;

/**
 * Button handler that restores the default card back: it sets CardBackID to 6, refills the backs,
 * and redraws both the card preview and the back grid.
 */
class GameLayoutDefaultBackListener implements View.OnClickListener
{
    final __GameLayout outer;
    final _CardListView cardListView;
    final GridView gridView;

    @Override
    public void onClick(View view)
    {
        // Under the position + 1 mapping of the card back grid, ID 6 is grid position 5.
        _BitmapEngine.CardBackID = 6;
        outer.act._BE.FillCardBacks();
        cardListView.invalidate();
        gridView.invalidateViews();
    }

    public GameLayoutDefaultBackListener(__GameLayout __gamelayout, _CardListView _pcardlistview, GridView gridview)
    {
        outer = __gamelayout;
        cardListView = _pcardlistview;
        gridView = gridview;
    }
}
