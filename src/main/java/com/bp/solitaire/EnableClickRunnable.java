/*
 * Runnable that sets the game's clickable flag back to true.
 */
package com.bp.solitaire;

class EnableClickRunnable implements Runnable {
    final __GameLayout owner;

    public EnableClickRunnable(__GameLayout game) {
        this.owner = game;
    }

    @Override
    public void run() {
        owner.clickable = true;
    }
}
