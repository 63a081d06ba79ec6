package com.bp.solitaire;

class GameSolitaireUnlockRunnableC implements Runnable {

    final __GameSolitaire outer;

    public GameSolitaireUnlockRunnableC(__GameSolitaire outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Sets clickable to true so outer accepts clicks again.
        outer.clickable = true;
    }
}
