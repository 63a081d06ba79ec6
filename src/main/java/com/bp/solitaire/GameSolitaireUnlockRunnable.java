package com.bp.solitaire;

// Runnable that enables clicks again (clickable = true)
class GameSolitaireUnlockRunnable implements Runnable {

    final __GameSolitaire outer;

    public GameSolitaireUnlockRunnable(__GameSolitaire outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Sets clickable to true so outer accepts clicks again.
        outer.clickable = true;
    }
}
