/*
 * Runnable that only calls the static CheckFormPrivateAutoGather on the game it holds.
 */
package com.bp.solitaire;

class GameSolitaireCheckFormRunnable implements Runnable {

    final __GameSolitaire outer;

    public GameSolitaireCheckFormRunnable(__GameSolitaire outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        __GameSolitaire.CheckFormPrivateAutoGather(outer);
    }
}
