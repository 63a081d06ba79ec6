/*
 * Uncaught-exception handler that only sets clickable back to true on the game and drops the
 * exception.
 */
package com.bp.solitaire;

class GameSolitaireExceptionHandler implements Thread.UncaughtExceptionHandler {

    final __GameSolitaire outer;

    public GameSolitaireExceptionHandler(__GameSolitaire outer) {
        this.outer = outer;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        outer.clickable = true;
        return;
    }
}
