/*
 * Runs when sign-out completes, whatever the outcome. It clears the pending sign-in job. If the
 * start menu's connect button is on screen, it resets the button's text to u_connect, sets its tag
 * to that resource id, and redraws it.
 */
package com.bp.solitaire;

import q6.c_2;
import q6.g;

class SignOutCompleteListener implements c_2 {
   final GameActivity gameActivity;

   public SignOutCompleteListener(GameActivity activity) {
      this.gameActivity = activity;
   }

   @Override
   public void onComplete(g task) {
      GameActivity.clearSignInJob(this.gameActivity);
      if (this.gameActivity.findViewById(R.id.btnstartmenuconnect) != null) {
         ((_Button)this.gameActivity.findViewById(R.id.btnstartmenuconnect)).setText(this.gameActivity.getString(R.string.u_connect));
         ((_Button)this.gameActivity.findViewById(R.id.btnstartmenuconnect)).setTag(Integer.valueOf(R.string.u_connect));
         ((_Button)this.gameActivity.findViewById(R.id.btnstartmenuconnect)).invalidate();
      }
   }
}
