package com.bp.solitaire;

/**
 * ExecCode that only asks the game view to redraw through invalidate.
 */
class InvalidateExec implements GameActivity.ExecCode {

	private final __GameSpider _spider;

	public InvalidateExec(__GameSpider gameSpider) {
		this._spider = gameSpider;
	}

	@Override
	public void exec() {
		_spider.invalidate();
	}

}
