package com.bp.solitaire;

import q6.c_2;
import q6.g;

class GameActivity$31 implements c_2 {
   final GameActivity gameActivity;

   public GameActivity$31(GameActivity activity) {
      this.gameActivity = activity;
   }

   @Override
   public void onComplete(g task) {
      // The pending job is cleared before either branch; when task.i() is false, the sign-in
      // intent starts instead.
      GameActivity.clearSigninJob(this.gameActivity);
      if (task.i()) {
         GameActivity.callOnSignInSuccess(this.gameActivity);
      } else {
         GameActivity.callStartSignInIntent(this.gameActivity);
      }
   }
}
