/*
 * Counts the elapsed game time, one per tick, while holding the activity's lock, and copies it
 * into the timer view.
 */
package com.bp.solitaire;

import java.util.TimerTask;

class GameTimerTask extends TimerTask {

	private final __GameSpider _spider;

	public GameTimerTask(__GameSpider gameSpider) {
		super();
		this._spider = gameSpider;
	}

	@Override
	public void run() {
		synchronized (_spider.act) {
			_spider.time_game_start = _spider.time_game_start + 1;
			_spider.timer_view.time = _spider.time_game_start;
			// The whole board is redrawn only every tenth tick.
			if (_spider.time_game_start % 10 == 0) {
				_spider.postInvalidate();
			}
			_spider.timer_view.postInvalidate();
		}
	}

}
