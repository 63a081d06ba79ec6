/*
 * Handles a dialog's negative button by only dismissing the dialog. The stored activity is never
 * used.
 */
package com.bp.solitaire;

import android.content.DialogInterface;

class LikeNoListener implements DialogInterface.OnClickListener {
   final GameActivity gameActivity;

   public LikeNoListener(GameActivity activity) {
      this.gameActivity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
