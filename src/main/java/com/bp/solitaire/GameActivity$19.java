package com.bp.solitaire;

import android.content.DialogInterface;

/**
 * Dismiss-only listener; nothing else is touched.
 */
class GameActivity$19 implements DialogInterface.OnClickListener {
   final GameActivity gameActivity;

   public GameActivity$19(GameActivity activity) {
      this.gameActivity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
