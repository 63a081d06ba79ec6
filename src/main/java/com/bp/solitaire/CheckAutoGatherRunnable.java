/*
 * Runnable that runs the FreeCell game's auto-gather check through invokeCheckAutoGather.
 */
package com.bp.solitaire;

class CheckAutoGatherRunnable implements Runnable {
    final __GameFreeCell owner;

    public CheckAutoGatherRunnable(__GameFreeCell game) {
        this.owner = game;
    }

    @Override
    public void run() {
        __GameFreeCell.invokeCheckAutoGather(owner);
    }
}
