/*
 * Full-screen callback for an interstitial ad from the b3 library; it reaches the activity through
 * the load callback. A click records the time and goes to ad removal. Showing clears the
 * activity's stored ad and flags the game layout with frominter. Dismissal may post a new game,
 * runs and clears any pending ExecCode, and posts the click tip.
 */
package com.bp.solitaire;

import android.os.Handler;

import b3.a_2;
import b3.k_2;

class InterstitialContentCallback extends k_2 {
    final InterstitialLoadCallback adListener;

    public InterstitialContentCallback(InterstitialLoadCallback loadCallback) { this.adListener = loadCallback; }

    @Override // b3.k_2
    public void onAdClicked() {
        GameActivity.markNoAdsOnce(this.adListener.activity);
        SharedPref.instance().setValue("adsclicked", System.currentTimeMillis());
        GameActivity.accessRemoveAds(this.adListener.activity);
    }

    @Override // b3.k_2
    public void onAdDismissedFullScreenContent() {
        try {
            if (this.adListener.activity.newgame_after_interstitial) {
                // The posted tasks run after the pending ExecCode below, which runs at once; the
                // new game comes at 100 ms and the tip at 500 ms.
                new Handler().postDelayed(new InterstitialNewGameRunnable(this), 100L);
            }
            if (GameActivity.execCode != null) {
                GameActivity.execCode.exec();
                // Cleared after running, so a pending ExecCode fires only once.
                GameActivity.execCode = null;
            }
            new Handler().postDelayed(new InterstitialClickTipRunnable(this), 500L);
        } catch (Exception | NoClassDefFoundError ignored) {
        }
    }

    @Override // b3.k_2
    public void onAdFailedToShowFullScreenContent(a_2 error) {
    }

    @Override // b3.k_2
    public void onAdShowedFullScreenContent() {
        GameActivity.setInterstitialAd(this.adListener.activity, null);
        // The layout is looked up by id and flagged only when it is present.
        if (this.adListener.activity.findViewById(R.id.mainlayout1) != null) {
            ((__GameLayout) this.adListener.activity.findViewById(R.id.mainlayout1)).frominter = true;
        }
    }
}
