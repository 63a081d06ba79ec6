/*
 * Does the slow startup work as a Callable. It builds the bitmap engine and draws its first
 * background, then creates the database. It reads the launch count and stores that count plus one,
 * records the first start time on the first launch, and gets the analytics instance. It always
 * returns 0.
 */
package com.bp.solitaire;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

class StartupTask implements Callable {
   final GameActivity gameActivity;

   public StartupTask(GameActivity activity) {
      this.gameActivity = activity;
   }

   @Override
   public Integer call() {
      this.gameActivity._BE = new _BitmapEngine(this.gameActivity);
      this.gameActivity._BE.FillBG(Boolean.TRUE);
      GameActivity.accessCreateDB(this.gameActivity);
      // runtime keeps the count from before this launch. On the first launch it is 0 and the
      // stored value becomes 1.
      GameActivity.setRuntime(this.gameActivity, SharedPref.instance().getValue("runtimecount", 0));
      if (GameActivity.getRuntime(this.gameActivity) == 0) {
         SharedPref.instance().setValue("firststartime", System.currentTimeMillis());
      }

      SharedPref.instance().setValue("runtimecount", GameActivity.getRuntime(this.gameActivity) + 1);

      // A failure to get analytics, including an Error, is swallowed, so startup still returns 0.
      try {
         GameActivity.setFirebaseAnalytics(this.gameActivity, FirebaseAnalytics.getInstance(this.gameActivity));
      } catch (Exception | Error e) {
      }

      return 0;
   }
}
