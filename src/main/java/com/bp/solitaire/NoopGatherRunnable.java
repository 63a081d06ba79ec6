package com.bp.solitaire;

/**
 * Runnable wrapper that calls runAutoGatherNoop on the given game.
 */
class NoopGatherRunnable implements Runnable {

	private final __GameSpider _spider;

	public NoopGatherRunnable(__GameSpider gameSpider) {
		this._spider = gameSpider;
	}

	@Override
	public void run() {
		__GameSpider.runAutoGatherNoop(_spider);
	}

}
