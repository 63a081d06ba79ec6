/*
 * Forwards banner ad events from the b3 ad base class to a GameActivity. A load is logged and
 * reported to the activity, a failure is only logged, and opening or closing does nothing.
 */
package com.bp.solitaire;

import android.util.Log;

import b3.c_2;
import b3.l_2;

class BannerAdListener extends c_2 {
    final GameActivity activity;

    public BannerAdListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override // b3.c_2
    public void onAdClosed() {
    }

    @Override // b3.c_2
    public void onAdOpened() {
    }

    @Override // b3.c_2
    public void onAdLoaded() {
        Log.d("XYZ", " banner onAdLoaded");
        GameActivity.markAdLoaded(this.activity);
    }

    @Override // b3.c_2
    public void onAdFailedToLoad(l_2 error) {
        Log.d("XYZ", " banner onAdFailedToLoad");
    }

    @Override // b3.c_2
    public void onAdClicked() {
        GameActivity.markNoAdsOnce(this.activity);
        // The click time is stored under "adsclicked" as milliseconds since the epoch, before the
        // activity's ad removal step runs.
        SharedPref.instance().setValue("adsclicked", System.currentTimeMillis());
        GameActivity.accessRemoveAds(this.activity);
    }
}
