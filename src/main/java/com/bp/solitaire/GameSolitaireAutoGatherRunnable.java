package com.bp.solitaire;

/**
 * Runnable that runs the auto-gather with the autogather flag on
 * e a desliga em seguida.
 */
class GameSolitaireAutoGatherRunnable implements Runnable {

    final __GameSolitaire outer;

    public GameSolitaireAutoGatherRunnable(__GameSolitaire outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // autogather is 1 only during the gather. An exception there leaves it at 1.
        outer.autogather = 1;
        __GameSolitaire.CheckFormAutoGather(outer);
        outer.autogather = 0;
    }
}
