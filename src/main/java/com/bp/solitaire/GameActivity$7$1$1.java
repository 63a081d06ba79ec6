package com.bp.solitaire;

class GameActivity$7$1$1 implements Runnable {
    final GameActivity$7$1 adCallback;

    public GameActivity$7$1$1(GameActivity$7$1 callback) { this.adCallback = callback; }

    @Override // java.lang.Runnable
    public void run() {
        // Acts only if that view exists. It starts a new game only when Bl is still null.
        if (this.adCallback.adListener.activity.findViewById(2131296371) != null) {
            ((__GameLayout) this.adCallback.adListener.activity.findViewById(R.id.GameLayout)).frominter = true;
            if (((__GameLayout) this.adCallback.adListener.activity.findViewById(R.id.GameLayout)).Bl == null) {
                ((__GameLayout) this.adCallback.adListener.activity.findViewById(R.id.GameLayout)).NewGame();
            }
        }
    }
}
