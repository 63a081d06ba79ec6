package com.bp.solitaire;

class AutoGatherRunnable implements Runnable {

	private final __GameSpider _spider;

	public AutoGatherRunnable(__GameSpider gameSpider) {
		this._spider = gameSpider;
	}

	@Override
	public void run() {
		// autogather stays 1 only while the check runs. If the check throws, it is never reset to
		// 0.
		_spider.autogather = 1;
		__GameSpider.runCheckFormAutoGather(_spider);
		_spider.autogather = 0;
	}

}
