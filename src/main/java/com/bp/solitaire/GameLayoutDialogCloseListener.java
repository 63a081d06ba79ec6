/*
 * Button listener that plays the activity's button sound and then dismisses the dialog it was
 * built with; it changes no game state.
 */
package com.bp.solitaire;

import android.app.Dialog;
import android.view.View;

/** Listener that closes the dialog with the button sound. */
class GameLayoutDialogCloseListener implements View.OnClickListener {

    final __GameLayout outer;
    final Dialog dialog;

    public GameLayoutDialogCloseListener(__GameLayout outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        outer.act.play_sound_btn();
        dialog.dismiss();
    }
}
