/*
 * Code object run after the last deal pass is queued; it resets the timer of the game that owns
 * the dealer.
 */
package com.bp.solitaire;

class GameSolitaireDealDoneExec implements GameActivity.ExecCode {

    final GameSolitaireDealRunnable dealer;

    public GameSolitaireDealDoneExec(GameSolitaireDealRunnable dealer) {
        this.dealer = dealer;
    }

    @Override
    public void exec() {
        dealer.outer.ReSetTimer();
    }
}
