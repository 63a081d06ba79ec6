/*
 * Dialog click handler whose only action is to dismiss the dialog that was clicked.
 */
package com.bp.solitaire;

import android.content.DialogInterface;

class EuPolicyAgreeListener implements DialogInterface.OnClickListener {
   final GameActivity gameActivity;

   public EuPolicyAgreeListener(GameActivity activity) {
      this.gameActivity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
