package com.bp.solitaire;

import android.content.DialogInterface;

class GameActivity$13 implements DialogInterface.OnDismissListener {
   final GameActivity gameActivity;

   public GameActivity$13(GameActivity activity) {
      this.gameActivity = activity;
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      // Any dismissal, not only a button press, marks the first run as done.
      SharedPref.instance().setValue("isFirstRun", Boolean.FALSE);
   }
}
