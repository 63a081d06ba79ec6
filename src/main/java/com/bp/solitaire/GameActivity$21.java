package com.bp.solitaire;

import android.content.DialogInterface;

/**
 * Closing the dialog is all this listener does.
 */
class GameActivity$21 implements DialogInterface.OnClickListener {
   final GameActivity gameActivity;

   public GameActivity$21(GameActivity activity) {
      this.gameActivity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
