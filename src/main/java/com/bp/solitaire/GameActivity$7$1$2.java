package com.bp.solitaire;

/**
 * Posted 500 ms after an interstitial is dismissed, to show the click offer.
 */
class GameActivity$7$1$2 implements Runnable {
    final GameActivity$7$1 adCallback;

    public GameActivity$7$1$2(GameActivity$7$1 callback) { this.adCallback = callback; }

    @Override // java.lang.Runnable
    public void run() {
        GameActivity.callShowClickAdd(this.adCallback.adListener.activity);
    }
}
