/*
 * Switches the activity's content to the end-game layout and then clears the saved game.
 */
package com.bp.solitaire;

class EndGameExec implements GameActivity.ExecCode {

	private final __GameSpider _spider;
	private final __EndGameLayout _end;

	public EndGameExec(__GameSpider gameSpider, __EndGameLayout end) {
		this._spider = gameSpider;
		this._end = end;
	}

	@Override
	public void exec() {
		_spider.act.setContentView(_end);
		_spider.ClearSavedGame();
	}

}
