/*
 * Runs on the main thread with an unused Integer result. It reads remote config values for the ad
 * choice, ad interval, ad unit ids and version thresholds. It then creates ads and sets the main
 * layout. Finally it schedules the welcome screen or the rating prompt, based on the launch count.
 */
package com.bp.solitaire;

import android.os.Handler;

import q6.c_2;
import q6.g;

class StartupCallback implements TaskRunner.OnCompletedCallback<Integer> {
   final GameActivity gameActivity;

   public StartupCallback(GameActivity activity) {
      this.gameActivity = activity;
   }

   @Override
   public void onComplete(Integer result) {
      try {
         // Errors here, Error subclasses included, are swallowed so that startup goes on.
         try {
            GameActivity.setFirebaseRemoteConfig(o8.b_2.b());
            if (GameActivity.getFirebaseRemoteConfig() != null) {
               GameActivity.getFirebaseRemoteConfig().f();
            }
         } catch (Exception | Error e) {
         }

         if (GameActivity.getFirebaseRemoteConfig() != null) {
            // This listener runs only when the task succeeds, and it then re-reads the same six
            // values over what was set below.
            GameActivity.getFirebaseRemoteConfig().a().j(this.gameActivity, new c_2() {
               @Override
               public void onComplete(g task) {
                  if (task.i()) {
                     GameActivity.setFbOrAdmob(gameActivity, GameActivity.getFirebaseRemoteConfig().c("fb_or_admob"));
                     GameActivity.setIntervalAd(gameActivity, GameActivity.getFirebaseRemoteConfig().c("interval_ad"));
                     GameActivity.AdmobBannerID = GameActivity.getFirebaseRemoteConfig().d("AdmobBannerID");
                     GameActivity.AdmobInterstitialID = GameActivity.getFirebaseRemoteConfig().d("AdmobInterstitialID");
                     GameActivity.last_version_code = (int)GameActivity.getFirebaseRemoteConfig().c("last_version_code");
                     GameActivity.last_version_show_ads = (int)GameActivity.getFirebaseRemoteConfig().c("last_version_show_ads");
                  }
               }
            });
            // The values the config holds right now are applied at once, so the rest of startup
            // does not wait for the task.
            GameActivity.setFbOrAdmob(this.gameActivity, GameActivity.getFirebaseRemoteConfig().c("fb_or_admob"));
            GameActivity.setIntervalAd(this.gameActivity, GameActivity.getFirebaseRemoteConfig().c("interval_ad"));
            GameActivity.AdmobBannerID = GameActivity.getFirebaseRemoteConfig().d("AdmobBannerID");
            GameActivity.AdmobInterstitialID = GameActivity.getFirebaseRemoteConfig().d("AdmobInterstitialID");
            GameActivity.last_version_code = (int)GameActivity.getFirebaseRemoteConfig().c("last_version_code");
            GameActivity.last_version_show_ads = (int)GameActivity.getFirebaseRemoteConfig().c("last_version_show_ads");
            // Any fb_or_admob below 1 is clamped to 0. For example, -3 becomes 0, and 1 stays 1.
            if (GameActivity.getFbOrAdmob(this.gameActivity) < 1L) {
               GameActivity.setFbOrAdmob(this.gameActivity, 0L);
            }
         }
      } catch (Throwable t) {
      }

      this.gameActivity.hideSystemUI();
      // Ads are created before the main layout is set as content.
      GameActivity.accessCreateAds(this.gameActivity);
      this.gameActivity.setContentView(R.layout.activity_main);
      // runtime holds the count from before this launch. So 0 is the first launch and gets the
      // welcome screen after 700 ms, and 3 is the fourth launch and gets the rating prompt after
      // 1000 ms.
      if (GameActivity.getRuntime(this.gameActivity) == 0) {
         (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
               GameActivity.accessShowWelCome(gameActivity);
            }
         }, 700L);
      }

      if (GameActivity.getRuntime(this.gameActivity) == 3) {
         (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
               gameActivity.Likeme();
            }
         }, 1000L);
      }
   }
}
