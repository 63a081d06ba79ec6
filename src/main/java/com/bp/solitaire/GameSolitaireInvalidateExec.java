/*
 * Code object that asks the game view to redraw by calling invalidate on it.
 */
package com.bp.solitaire;

class GameSolitaireInvalidateExec implements GameActivity.ExecCode {

    final __GameSolitaire outer;

    public GameSolitaireInvalidateExec(__GameSolitaire outer) {
        this.outer = outer;
    }

    @Override
    public void exec() {
        outer.invalidate();
    }
}
