/*
 * Runnable that asks the activity to load an interstitial ad through accessLoadInterstitial.
 */
package com.bp.solitaire;

class TouchUpRunnable implements Runnable {
    final GameActivity activity;

    public TouchUpRunnable(GameActivity activity) { this.activity = activity; }

    @Override // java.lang.Runnable
    public void run() {
        GameActivity.accessLoadInterstitial(this.activity);
    }
}
