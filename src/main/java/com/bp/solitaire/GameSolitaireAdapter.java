/*
 * Builds each row of the game type list from the solitarelist_item layout. Each row has a main
 * caption taken from items at the row's position and a second line naming the scoring unit. Both
 * text sizes and the row's minimum height scale from one offset, 23% of widthPx. Both texts use
 * the shared font and the activity's text colour.
 */
package com.bp.solitaire;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Custom adapter of the list of game types (points, seconds, Vegas). */
class GameSolitaireAdapter extends ArrayAdapter {

    final __GameSolitaire outer;
    final int widthPx;
    final ArrayList items;

    public GameSolitaireAdapter(__GameSolitaire outer, Context context, int id, List objects,
                                int widthPx, ArrayList items) {
        super(context, id, objects);
        this.outer = outer;
        this.widthPx = widthPx;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A recycled row is reused and only a missing one is inflated. Every text, size and colour
        // is set again below, so nothing from the row's previous position remains.
        if (v == null) {
            LayoutInflater vi;
            vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.solitarelist_item, null);
        }

        TextView view2 = (TextView) v.findViewById(R.id.solitarelist_item_text);
        view2.setTypeface(_BitmapEngine.intfont);
        view2.setTextColor(outer.act._BE.TextColor);
        // Example: widthPx 1000 gives iOffset 230, a caption of 69 px, a second line of 50.6 px
        // (52.9 px on row 3) and a minimum row height of 172 px.
        int iOffset = (int) (widthPx * 0.23f);
        view2.setText((CharSequence) items.get(position));
        view2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.3f * iOffset);

        TextView view3 = (TextView) v.findViewById(R.id.solitarelist_item_text2);
        view3.setTypeface(_BitmapEngine.intfont);
        view3.setMinHeight(0);
        view3.setMinimumHeight(0);
        view3.setTextColor(outer.act._BE.TextColor);
        // Row 2 shows seconds, row 3 the stored Vegas score for the current game index, and every
        // other row points.
        view3.setText(outer.act.getString(R.string.str_Points));
        if (position == 2) {
            view3.setText(outer.act.getString(R.string.str_Seconds));
        }
        if (position == 3) {
            view3.setText(outer.act.getString(R.string.str_Vegas_score)
                    + " : " + outer.act.Select_Field(outer.GameIndex, "VEGAS_SCORE"));
        }

        view3.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.22f * iOffset);
        if (position == 3) {
            view3.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.23f * iOffset);
        }
        v.setMinimumHeight((int) (iOffset * 0.75f));
        return v;
    }
}
