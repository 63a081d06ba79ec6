/*
 * Runnable that shows the click tip for the activity reached through the content callback's load
 * callback.
 */
package com.bp.solitaire;

class InterstitialClickTipRunnable implements Runnable {
    final InterstitialContentCallback adCallback;

    public InterstitialClickTipRunnable(InterstitialContentCallback callback) { this.adCallback = callback; }

    @Override // java.lang.Runnable
    public void run() {
        GameActivity.showClickAddTip(this.adCallback.adListener.activity);
    }
}
