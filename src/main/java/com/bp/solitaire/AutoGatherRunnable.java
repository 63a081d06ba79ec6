package com.bp.solitaire;

class AutoGatherRunnable implements Runnable {
    final __GameFreeCell owner;

    public AutoGatherRunnable(__GameFreeCell game) {
        this.owner = game;
    }

    @Override
    public void run() {
        // autogather is 1 only while invokeCheckFormAutoGather runs, then goes back to 0.
        owner.autogather = 1;
        __GameFreeCell.invokeCheckFormAutoGather(owner);
        owner.autogather = 0;
    }
}
