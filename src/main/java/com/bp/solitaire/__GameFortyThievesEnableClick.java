package com.bp.solitaire;

/**
 * When run, sets clickable so the game accepts clicks again.
 */
class __GameFortyThievesEnableClick implements Runnable {

		final private __GameFortyThieves thieves;
		public __GameFortyThievesEnableClick(__GameFortyThieves thiev) {
			thieves=thiev;
		}

		@Override
		public void run() {
			thieves.clickable=true;
		}

	}
