package com.bp.solitaire;

/**
 * When run, sets clickable so the game accepts clicks again.
 */
class __GameFortyThievesEnableClick2 implements Runnable {

			final private __GameFortyThieves thieves;
			public __GameFortyThievesEnableClick2(__GameFortyThieves gamefort) {
				thieves=gamefort;
			}

			@Override
			public void run() {
				thieves.clickable=true;
			}

		}
