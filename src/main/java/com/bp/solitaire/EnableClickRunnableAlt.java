package com.bp.solitaire;

/**
 * Same effect as EnableClickRunnable: sets the owner's clickable to true.
 */
class EnableClickRunnableAlt implements Runnable {
    final __GameFreeCell owner;

    public EnableClickRunnableAlt(__GameFreeCell game) {
        this.owner = game;
    }

    @Override
    public void run() {
        owner.clickable = true;
    }
}
