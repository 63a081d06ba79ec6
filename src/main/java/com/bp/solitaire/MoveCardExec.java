/*
 * Runs on the UI thread to move one card into a gather list, then redraws the board if the source
 * column held one card.
 */
package com.bp.solitaire;

class MoveCardExec implements GameActivity.ExecCode {

	private final __GameSpider _spider;
	private final _CardClass _card;
	private final int x;
	private final int y;
	private final int index_to;
	private final int index_from;

	/**
	 * The fourth argument picks the gather list and the fifth the plot column checked afterwards.
	 */
	public MoveCardExec(__GameSpider gameSpider, _CardClass c, int x, int y,
			int index, int index2) {
		this._spider = gameSpider;
		this._card = c;
		this.x = x;
		this.y = y;
		this.index_to = index;
		this.index_from = index2;
	}

	@Override
	public void exec() {
		_card.MoveCard(x, y,
				(CardList) __GameSpider.getCardsGather(_spider).get(index_to),
				false, false, 1, 70);
		if (((CardList) __GameSpider.getCardsPlot(_spider).get(index_from)).size() == 1) {
			_spider.invalidate();
		}
	}

}
