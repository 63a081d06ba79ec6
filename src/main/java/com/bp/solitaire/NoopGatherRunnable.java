package com.bp.solitaire;

/**
 * Posted while cards still fly after a move: runs the game's check for completed runs again.
 */
class NoopGatherRunnable implements Runnable {

	private final __GameSpider _spider;

	public NoopGatherRunnable(__GameSpider gameSpider) {
		this._spider = gameSpider;
	}

	@Override
	public void run() {
		__GameSpider.runCheckAutoGather(_spider);
	}

}
