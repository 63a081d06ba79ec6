/*
 * On confirmation, dismisses the dialog, wipes the stored consent state and reopens the consent
 * screen.
 */
package com.bp.solitaire;

import android.content.DialogInterface;

import f6.i0_2;
import f6.m0_2;
import f6.w_2;

import java.util.HashSet;

class StartGameConsentYesListener implements DialogInterface.OnClickListener {
   final GameActivity gameActivity;

   public StartGameConsentYesListener(GameActivity activity) {
      this.gameActivity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      m0_2 consentInformation = (m0_2)((i0_2)f6.b_2.c(this.gameActivity).y).a_4();
      // The store's list of written keys is handed on and then emptied before the preference keys
      // are removed.
      consentInformation.c.b.set(null);
      f6.d_2 store = consentInformation.a;
      HashSet writtenKeys = store.c;
      w_2.d(store.a, writtenKeys);
      writtenKeys.clear();
      // apply writes the removals asynchronously, so the in-memory reset below does not wait for
      // disk.
      store.b.edit().remove("stored_info").remove("consent_status").remove("consent_type").remove("privacy_options_requirement_status").remove("is_pub_misconfigured").remove("written_values").apply();
      synchronized (consentInformation.d) {
         consentInformation.e = false;
      }

      // The consent screen opens only after the stored state has been cleared.
      this.gameActivity.consentScreen();
   }
}
