package com.bp.solitaire;

/**
 * When run, sets clickable so the game accepts clicks again.
 */
class __GameFortyThievesEnableClick3 implements Runnable {

			final private __GameFortyThieves thieves;
			public __GameFortyThievesEnableClick3(__GameFortyThieves gamefort) {
				thieves=gamefort;
			}

			@Override
			public void run() {
				thieves.clickable=true;
			}

		}
