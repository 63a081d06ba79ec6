/*
 * Code object whose exec passes the game to the static gotoWin; it holds no other state.
 */
package com.bp.solitaire;

/** ExecCode: shows the win screen. */
class GameSolitaireGotoWinExec implements GameActivity.ExecCode {

    final __GameSolitaire outer;

    public GameSolitaireGotoWinExec(__GameSolitaire outer) {
        this.outer = outer;
    }

    @Override
    public void exec() {
        __GameSolitaire.gotoWin(outer);
    }
}
