/*
 * When the dialog it is attached to is dismissed, for whatever reason, stores Boolean.FALSE under
 * "isFirstRun" in the shared preferences.
 */
package com.bp.solitaire;

import android.content.DialogInterface;

class EuPolicyDismissListener implements DialogInterface.OnDismissListener {
   final GameActivity gameActivity;

   public EuPolicyDismissListener(GameActivity activity) {
      this.gameActivity = activity;
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      SharedPref.instance().setValue("isFirstRun", Boolean.FALSE);
   }
}
