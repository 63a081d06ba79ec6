package com.bp.solitaire;

class InterstitialLoadCallback$1$1 implements Runnable {
    final InterstitialLoadCallback$1 adCallback;

    public InterstitialLoadCallback$1$1(InterstitialLoadCallback$1 callback) { this.adCallback = callback; }

    @Override // java.lang.Runnable
    public void run() {
        // Acts only if that view exists. It starts a new game only when Bl is still null.
        if (this.adCallback.adListener.activity.findViewById(2131296371) != null) {
            ((__GameLayout) this.adCallback.adListener.activity.findViewById(R.id.mainlayout1)).frominter = true;
            if (((__GameLayout) this.adCallback.adListener.activity.findViewById(R.id.mainlayout1)).Bl == null) {
                ((__GameLayout) this.adCallback.adListener.activity.findViewById(R.id.mainlayout1)).NewGame();
            }
        }
    }
}
