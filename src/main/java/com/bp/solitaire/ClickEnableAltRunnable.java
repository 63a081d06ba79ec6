package com.bp.solitaire;

/**
 * Same effect as ClickEnableRunnable: it sets the game's clickable flag to true.
 */
class ClickEnableAltRunnable implements Runnable {

	private final __GameSpider _spider;

	public ClickEnableAltRunnable(__GameSpider gameSpider) {
		this._spider = gameSpider;
	}

	public void run() {
		_spider.clickable = true;
	}

}
