/*
 * Dialog click handler that opens a fixed policy web page in a viewer app through an ACTION_VIEW
 * intent started from the activity.
 */
package com.bp.solitaire;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class EuPolicyUpdateListener implements DialogInterface.OnClickListener {
   final GameActivity gameActivity;

   public EuPolicyUpdateListener(GameActivity activity) {
      this.gameActivity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Any failure to start the viewer, such as no app able to handle the link, is swallowed, so
      // the click then does nothing.
      try {
         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://policy-site.example/Policy.html"));
         this.gameActivity.startActivity(intent);
      } catch (Exception e) {
      }
   }
}
