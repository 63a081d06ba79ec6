/*
 * UI-thread callback that passes the FreeCell game to invokeGotoWin.
 */
package com.bp.solitaire;

class GotoWinExec implements GameActivity.ExecCode {
    final __GameFreeCell owner;

    public GotoWinExec(__GameFreeCell game) {
        this.owner = game;
    }

    @Override
    public void exec() {
        __GameFreeCell.invokeGotoWin(owner);
    }
}
