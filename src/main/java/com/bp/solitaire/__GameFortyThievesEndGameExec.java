/*
 * Runs as an ExecCode that sets the given end-game layout as the activity's content and then
 * clears the game's saved state.
 */
package com.bp.solitaire;

class __GameFortyThievesEndGameExec implements GameActivity.ExecCode {

		final private __GameFortyThieves thieves;
		final private __EndGameLayout endgame;
	public __GameFortyThievesEndGameExec(__GameFortyThieves __gameFortyThieves,__EndGameLayout __EndGame) {
		this.endgame=__EndGame;
		this.thieves=__gameFortyThieves;
	}

		@Override
		public void exec() {
			thieves.act.setContentView(endgame);
			thieves.ClearSavedGame();
		}

	}
