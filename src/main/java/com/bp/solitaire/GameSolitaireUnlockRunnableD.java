package com.bp.solitaire;

class GameSolitaireUnlockRunnableD implements Runnable {

    final __GameSolitaire outer;

    public GameSolitaireUnlockRunnableD(__GameSolitaire outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Sets clickable to true so outer accepts clicks again.
        outer.clickable = true;
    }
}
