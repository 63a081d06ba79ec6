/*
 * Closes the dialog it is attached to; unlike StartGameConsentYesListener, it keeps stored consent
 * data and does not reopen the consent screen.
 */
package com.bp.solitaire;

import android.content.DialogInterface;

/**
 * Dismiss-only listener; nothing else is touched.
 */
class StartGameConsentNoListener implements DialogInterface.OnClickListener {
   final GameActivity gameActivity;

   public StartGameConsentNoListener(GameActivity activity) {
      this.gameActivity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
