package com.bp.solitaire;

/**
 * Its only effect is to set the game's clickable flag to true.
 */
class ClickEnableRunnable implements Runnable {

	private final __GameSpider _spider;

	public ClickEnableRunnable(__GameSpider gameSpider) {
		this._spider = gameSpider;
	}

	public void run() {
		_spider.clickable = true;
	}

}
