/*
 * Handles a tap in the game type list. Rows 0 to 2 remove overlay Bl, or the view with id
 * adframelayout when there is no overlay, store the row as cards_mode and set the cards up again.
 * Any row from 3 up resets the stored Vegas score of the current game to 0 and refreshes that
 * row's second line.
 */
package com.bp.solitaire;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Listener of the list of game types: picks cards_mode or resets the Vegas score. */
class GameSolitaireItemClickListener implements AdapterView.OnItemClickListener {

    final __GameSolitaire outer;

    public GameSolitaireItemClickListener(__GameSolitaire outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int value, long arg3) {
        outer.act.play_sound_btn();
        if (value < 3) {
            if (outer.Bl != null) {
                outer.Bl.removeAllViews();
                outer.removeView(outer.Bl);
                outer.Bl = null;
            } else {
                RelativeLayout backgroundLayout = (RelativeLayout) outer.findViewById(R.id.adframelayout);
                if (backgroundLayout != null) {
                    // Failures while removing the ad frame are ignored, so the new deal still
                    // happens.
                    try {
                        backgroundLayout.removeAllViews();
                        outer.removeView(backgroundLayout);
                    } catch (Exception e) {
                    }
                }
            }
            outer.cards_mode = value;
            outer.initCards();
        } else {
            outer.act.Set_Field(outer.GameIndex, "VEGAS_SCORE", 0);
            // v is the tapped row, so only its text is rewritten, using the value read back from
            // storage.
            TextView view3 = (TextView) v.findViewById(R.id.solitarelist_item_text2);
            view3.setText(outer.act.getString(R.string.str_Vegas_score)
                    + " : " + outer.act.Select_Field(outer.GameIndex, "VEGAS_SCORE"));
        }
    }
}
