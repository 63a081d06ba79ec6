package com.bp.solitaire;

/**
 * Posted 500 ms after an interstitial is dismissed, to show the click offer.
 */
class InterstitialLoadCallback$1$2 implements Runnable {
    final InterstitialLoadCallback$1 adCallback;

    public InterstitialLoadCallback$1$2(InterstitialLoadCallback$1 callback) { this.adCallback = callback; }

    @Override // java.lang.Runnable
    public void run() {
        GameActivity.showClickAddTip(this.adCallback.adListener.activity);
    }
}
