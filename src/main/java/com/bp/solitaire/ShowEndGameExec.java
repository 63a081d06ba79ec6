/*
 * UI-thread callback that makes the end-game layout the activity's content view, then clears the
 * saved game.
 */
package com.bp.solitaire;

class ShowEndGameExec implements GameActivity.ExecCode {
    final __GameLayout owner;
    final __EndGameLayout endgame;

    public ShowEndGameExec(__GameLayout game, __EndGameLayout layout) {
        this.owner = game;
        this.endgame = layout;
    }

    @Override
    public void exec() {
        owner.act.setContentView(endgame);
        owner.ClearSavedGame();
    }
}
