/*
 * Supplies _CardListView cells for a list or grid of cards, with the cell kind and size chosen by
 * type. Cell sizes are derived from the activity's screen dimensions, and item counts come from
 * the list passed in rather than from the adapter's own storage. A view is built and sized only
 * when no convertView is supplied; every call sets minimum size and, for types 5 and 9, fixed
 * layout params.
 */
package com.bp.solitaire;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

class CardListAdapter extends ArrayAdapter
{

    private final ArrayList _menu;
    private GameActivity act = null;
    private int type = 0;

    /**
     * The items are kept here, not given to super, so getCount reads them. context must be a
     * GameActivity, or the cast throws ClassCastException.
     */
    public CardListAdapter(Context context, int textViewResourceId, ArrayList objects, int type)
    {
        super(context, textViewResourceId);
        this._menu = objects;
        act = (GameActivity) context;
        this.type = type;
    }

    public int getCount()
    {
        return this._menu.size();
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = convertView;
        if (v == null) {

            if (this.type == 2)
                v = new _CardListView(act, position, type);

            // Types 0 and 1 number their views from 1, the other types from 0.
            if (this.type == 0)
                v = new _CardListView(act, position + 1, type);

            if (this.type == 1)
                v = new _CardListView(act, position + 1, type);

            if (this.type == 4)
                v = new _CardListView(act, position, type);

            if (this.type == 9)
                v = new _CardListView(act, position, type);

            // Example on a 1920 by 1080 screen: type 5 is a 134 px square, type 4 is 192 by 120,
            // type 9 portrait is 360 by 468, and the other types get 86 by 116.
            if (this.type == 5) {
                v = new _CardListView(act, position, type);
                ((_CardListView) v).CardHeigth = (int) (Math.max(act._BE.ScreenHeight, act._BE.ScreenWidth) * 0.07f);
                ((_CardListView) v).CardWidth = (int) (Math.max(act._BE.ScreenHeight, act._BE.ScreenWidth) * 0.07f);
            } else if (this.type == 4) {
                ((_CardListView) v).CardWidth = (int) (Math.max(act._BE.ScreenHeight, act._BE.ScreenWidth) * 0.1f);
                ((_CardListView) v).CardHeigth = (int) (((_CardListView) v).CardWidth / 1.6f);
            } else if (this.type == 9) {
                if (act._BE.ScreenWidth < act._BE.ScreenHeight)
                    ((_CardListView) v).CardWidth = act._BE.ScreenWidth / 3;
                else
                    ((_CardListView) v).CardWidth = act._BE.ScreenWidth / 6;
                ((_CardListView) v).CardHeigth = (int) (((_CardListView) v).CardWidth * 1.3f);
            } else {
                ((_CardListView) v).CardWidth = (int) (Math.max(act._BE.ScreenHeight, act._BE.ScreenWidth) * 0.045f);
                ((_CardListView) v).CardHeigth = (int) (((_CardListView) v).CardWidth * 1.35f);
            }

            ((_CardListView) v).type = this.type;
        }
        // Minimum width is one card for positive types, three cards for type 0 and zero for any
        // negative type.
        int x = 0;
        if (this.type > 0)
            x = ((_CardListView) v).CardWidth;
        if (this.type == 0)
            x = ((_CardListView) v).CardWidth * 3;
        v.setMinimumHeight((int) (((_CardListView) v).CardHeigth * 1.00f));
        v.setMinimumWidth(x);
        // Type 5 cells are square, x by x.
        if (this.type == 5)
            v.setLayoutParams(new AbsListView.LayoutParams(x, x));
        if (this.type == 9)
            v.setLayoutParams(new AbsListView.LayoutParams(((_CardListView) v).CardWidth, ((_CardListView) v).CardHeigth));

        return v;
    }

}
