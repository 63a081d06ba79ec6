/*
 * Dialog click handler that only dismisses the dialog; no permission request follows from this
 * choice.
 */
package com.bp.solitaire;

import android.content.DialogInterface;

class GalleryPermissionNoListener implements DialogInterface.OnClickListener {
   final GameActivity gameActivity;

   public GalleryPermissionNoListener(GameActivity activity) {
      this.gameActivity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
