/*
 * Dialog click handler that dismisses the dialog and then finishes the activity.
 */
package com.bp.solitaire;

import android.content.DialogInterface;

class ExitYesListener implements DialogInterface.OnClickListener {
   final GameActivity gameActivity;

   public ExitYesListener(GameActivity activity) {
      this.gameActivity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // The dialog is closed before finish so it does not outlive its activity's window.
      dialog.dismiss();
      this.gameActivity.finish();
   }
}
