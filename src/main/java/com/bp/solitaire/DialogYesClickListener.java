/*
 * Handles a custom dialog's positive button: it plays the button sound, then calls the wrapped
 * DialogInterface listener with the dialog and which set to 0, so one listener can tell this
 * button from the negative one.
 */
package com.bp.solitaire;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

class DialogYesClickListener implements View.OnClickListener {
   final DialogInterface.OnClickListener click1;
   final Dialog dialog;
   final GameActivity gameActivity;

   public DialogYesClickListener(GameActivity activity, DialogInterface.OnClickListener listener, Dialog dialog) {
      this.gameActivity = activity;
      this.click1 = listener;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      this.gameActivity.play_sound_btn();
      this.click1.onClick(this.dialog, 0);
   }
}
