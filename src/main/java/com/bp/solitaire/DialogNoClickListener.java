/*
 * Handles a custom dialog's negative button: it plays the button sound, then calls the wrapped
 * DialogInterface listener with the dialog and which set to 1, so one listener can tell this
 * button from the positive one.
 */
package com.bp.solitaire;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

class DialogNoClickListener implements View.OnClickListener {
   final DialogInterface.OnClickListener click2;
   final Dialog dialog;
   final GameActivity gameActivity;

   public DialogNoClickListener(GameActivity activity, DialogInterface.OnClickListener listener, Dialog dialog) {
      this.gameActivity = activity;
      this.click2 = listener;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      this.gameActivity.play_sound_btn();
      this.click2.onClick(this.dialog, 1);
   }
}
