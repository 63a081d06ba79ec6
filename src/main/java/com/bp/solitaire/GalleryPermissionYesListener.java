/*
 * Dialog click handler that dismisses the dialog, then passes the held permission names, as a
 * String array, to b_2.x with the activity.
 */
package com.bp.solitaire;

import android.content.DialogInterface;

import java.util.List;

class GalleryPermissionYesListener implements DialogInterface.OnClickListener {
   final GameActivity gameActivity;
   final List permissionsNeeded;

   public GalleryPermissionYesListener(GameActivity activity, List permissionsNeeded) {
      this.gameActivity = activity;
      this.permissionsNeeded = permissionsNeeded;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      // The list must hold only Strings; otherwise the copy into a String array throws
      // ArrayStoreException.
      android.support.v4.media.b_2.x(gameActivity, (String[])permissionsNeeded.toArray(new String[permissionsNeeded.size()]));
   }
}
