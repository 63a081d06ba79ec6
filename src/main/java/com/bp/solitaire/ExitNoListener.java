/*
 * Dialog click handler that only dismisses the dialog, leaving the activity running.
 */
package com.bp.solitaire;

import android.content.DialogInterface;

class ExitNoListener implements DialogInterface.OnClickListener {
   final GameActivity gameActivity;

   public ExitNoListener(GameActivity activity) {
      this.gameActivity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
