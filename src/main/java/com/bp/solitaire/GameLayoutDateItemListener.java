/*
 * Handles a pick in the challenge date list. It closes the dialog and its native ad, drops a
 * visible overlay, picks the card mode from the game index, and records the chosen challenge type
 * with its day, month and year. When the win screen is showing, it starts a new game through the
 * activity and writes these settings onto the layout found by id mainlayout1. Otherwise it writes
 * them onto outer and sets its cards up again.
 */
package com.bp.solitaire;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

/**
 * Listener of the challenge date selection dialog.
 */
class GameLayoutDateItemListener implements AdapterView.OnItemClickListener {

    final __GameLayout outer;
    final Dialog dialog;
    final RelativeLayout NativeAdFramelayout;
    /**
     * Day, month and year at indices 0, 1 and 2, so the array must hold at least three entries.
     */
    final int[] a_date;

    public GameLayoutDateItemListener(__GameLayout outer, Dialog dialog, RelativeLayout nativeAdFrame, int[] a_date) {
        this.outer = outer;
        this.dialog = dialog;
        this.NativeAdFramelayout = nativeAdFrame;
        this.a_date = a_date;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int value, long arg3) {
        outer.act.play_sound_btn();
        this.dialog.dismiss();
        outer.act.HideAds(NativeAdFramelayout);
        // An overlay that exists but is not visible is kept.
        if (outer.Bl != null && outer.Bl.getVisibility() == View.VISIBLE) {
            outer.Bl.removeAllViews();
            outer.removeView(outer.Bl);
            outer.Bl = null;
        }
        // Example: GameIndex 0 or 1 gives cards_mode 1, and GameIndex 2 or higher gives 0.
        outer.cards_mode = 0;
        if (outer.GameIndex < 2) {
            outer.cards_mode = 1;
        }
        outer.ShowInters = true;
        // The challenge type is the position of the tapped row in the list.
        outer.CHALLENGE_GAME_TYPE = value;

        // On the win screen the interstitial flag is cleared and a new game is started, so the
        // date and type go to the layout looked up by id rather than to outer.
        if (outer.WinScreen) {
            outer.ShowInters = false;
            outer.act.StartGame(outer.GameIndex, outer.cards_mode);
            // If no game layout is found, the new game keeps its defaults.
            if (outer.act.findViewById(R.id.mainlayout1) != null) {
                ((__GameLayout) outer.act.findViewById(R.id.mainlayout1)).DDAY = a_date[0];
                ((__GameLayout) outer.act.findViewById(R.id.mainlayout1)).DMONTH = a_date[1];
                ((__GameLayout) outer.act.findViewById(R.id.mainlayout1)).DYEAR = a_date[2];
                if (value == 1) {
                    __GameLayout.disableHintAndUndo((__GameLayout) outer.act.findViewById(R.id.mainlayout1));
                }
                ((__GameLayout) outer.act.findViewById(R.id.mainlayout1)).CHALLENGE_GAME_TYPE = value;
                // Type 2 sets setup entry 2 to 1 before the timer reset. The new game has already
                // dealt and copied that entry, so its copy is set too.
                if (value == 2) {
                    ((_SetupClass) ((__GameLayout) outer.act.findViewById(R.id.mainlayout1)).setup_menu.get(2)).value = 1;
                    ((__GameLayout) outer.act.findViewById(R.id.mainlayout1)).iSTimedCurrentGame = 1;
                    ((__GameLayout) outer.act.findViewById(R.id.mainlayout1)).ReSetTimer();
                }
            }
            // The new game is already dealt, so outer's own cards are not set up again.
            return;
        }

        outer.DDAY = a_date[0];
        outer.DMONTH = a_date[1];
        outer.DYEAR = a_date[2];
        // Type 1 turns off hint and undo, and type 2 sets setup entry 2 to 1, both before
        // initCards runs.
        if (value == 1) {
            __GameLayout.disableHintAndUndo((__GameLayout) outer.act.findViewById(R.id.mainlayout1));
        }
        if (value == 2) {
            ((_SetupClass) outer.setup_menu.get(2)).value = 1;
        }
        outer.initCards();
    }
}
