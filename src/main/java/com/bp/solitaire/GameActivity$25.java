package com.bp.solitaire;

import android.content.DialogInterface;

class GameActivity$25 implements DialogInterface.OnClickListener {
   final GameActivity gameActivity;

   public GameActivity$25(GameActivity activity) {
      this.gameActivity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // The dialog is closed before the activity is finished.
      dialog.dismiss();
      this.gameActivity.finish();
   }
}
