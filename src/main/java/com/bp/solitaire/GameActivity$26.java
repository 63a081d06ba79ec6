package com.bp.solitaire;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog, with no further effect.
 */
class GameActivity$26 implements DialogInterface.OnClickListener {
   final GameActivity gameActivity;

   public GameActivity$26(GameActivity activity) {
      this.gameActivity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
