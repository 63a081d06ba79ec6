/*
 * Handles the end of a silent sign-in attempt by clearing the pending sign-in job. It reports
 * success to the activity, or launches the interactive sign-in intent when the task failed.
 */
package com.bp.solitaire;

import q6.c_2;
import q6.g;

class SilentSignInCompleteListener implements c_2 {
   final GameActivity gameActivity;

   public SilentSignInCompleteListener(GameActivity activity) {
      this.gameActivity = activity;
   }

   @Override
   public void onComplete(g task) {
      GameActivity.clearSignInJob(this.gameActivity);
      if (task.i()) {
         GameActivity.notifySignInSucceeded(this.gameActivity);
      } else {
         GameActivity.launchSignInIntent(this.gameActivity);
      }
   }
}
