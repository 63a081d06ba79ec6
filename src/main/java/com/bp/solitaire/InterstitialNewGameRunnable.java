/*
 * Flags the game layout with id mainlayout1 as coming from an interstitial, then starts a new game
 * on it when its Bl field is null. It does nothing when that view is absent from the activity's
 * current content.
 */
package com.bp.solitaire;

class InterstitialNewGameRunnable implements Runnable {
    final InterstitialContentCallback adCallback;

    public InterstitialNewGameRunnable(InterstitialContentCallback callback) { this.adCallback = callback; }

    @Override // java.lang.Runnable
    public void run() {
        // Each access repeats findViewById, and a null result means no game layout is on screen.
        if (this.adCallback.adListener.activity.findViewById(R.id.mainlayout1) != null) {
            ((__GameLayout) this.adCallback.adListener.activity.findViewById(R.id.mainlayout1)).frominter = true;
            if (((__GameLayout) this.adCallback.adListener.activity.findViewById(R.id.mainlayout1)).Bl == null) {
                ((__GameLayout) this.adCallback.adListener.activity.findViewById(R.id.mainlayout1)).NewGame();
            }
        }
    }
}
