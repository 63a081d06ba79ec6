package com.bp.solitaire;

/**
 * Runnable that makes the activity load an interstitial ad when it runs.
 */
class GameActivity$6 implements Runnable {
    final GameActivity activity;

    public GameActivity$6(GameActivity activity) { this.activity = activity; }

    @Override // java.lang.Runnable
    public void run() {
        GameActivity.callLoadInterstitial(this.activity);
    }
}
