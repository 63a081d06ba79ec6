/*
 * UI-thread callback that calls invalidate on the game layout to redraw it.
 */
package com.bp.solitaire;

class InvalidateExec implements GameActivity.ExecCode {
    final __GameLayout owner;

    public InvalidateExec(__GameLayout game) {
        this.owner = game;
    }

    @Override
    public void exec() {
        owner.invalidate();
    }
}
