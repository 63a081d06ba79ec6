/*
 * Switches the activity's content to the given end-game layout, then clears the saved game.
 */
package com.bp.solitaire;

class GameSolitaireEndGameExec implements GameActivity.ExecCode {

    final __GameSolitaire outer;
    final __EndGameLayout endGame;

    public GameSolitaireEndGameExec(__GameSolitaire outer, __EndGameLayout endGame) {
        this.outer = outer;
        this.endGame = endGame;
    }

    @Override
    public void exec() {
        outer.act.setContentView(endGame);
        outer.ClearSavedGame();
    }
}
