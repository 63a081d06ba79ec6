package com.bp.solitaire;

class AutoGatherRunnable implements Runnable {
    final __GameLayout owner;

    public AutoGatherRunnable(__GameLayout game) {
        this.owner = game;
    }

    @Override
    public void run() {
        // autogather is 1 only while the check runs, then goes back to 0.
        owner.autogather = 1;
        if (owner instanceof __GameSpider) {
            __GameSpider.runCheckFormAutoGather((__GameSpider) owner);
        } else {
            __GameFreeCell.invokeCheckFormAutoGather((__GameFreeCell) owner);
        }
        owner.autogather = 0;
    }
}
