/*
 * Dialog click handler that ignores which button was pressed, dismisses the dialog, and then calls
 * Sing_in_out on the activity passed to the constructor.
 */
package com.bp.solitaire;

import android.content.DialogInterface;

class WelcomeDialogListener implements DialogInterface.OnClickListener {
   final GameActivity gameActivity;

   public WelcomeDialogListener(GameActivity activity) {
      this.gameActivity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // The dialog closes before Sing_in_out runs.
      dialog.dismiss();
      this.gameActivity.Sing_in_out();
   }
}
