/*
 * Runs after CardLayoutTask finishes dealing. It pauses 15 ms, makes one card of each plot column
 * visible, and then resets the game timer.
 */
package com.bp.solitaire;

import ListAccess.CardListHelper;

class ShowCardsExec implements GameActivity.ExecCode {

	private final CardLayoutTask _run;

	public ShowCardsExec(CardLayoutTask cardLayoutTask) {
		this._run = cardLayoutTask;
	}

	@Override
	public void exec() {
		
		try {
			Thread.currentThread();
			// An interrupt during the pause is swallowed and the reveal goes on.
			Thread.sleep(15L);
		} catch (InterruptedException e) {
		}
		
		// Shows the card that CardListHelper.elementFromEnd returns for position 1 of each column.
		for (int k = 0; k < __GameSpider.getCardsPlot(_run._spider).size(); k++) {
			CardList cl = (CardList) __GameSpider.getCardsPlot(_run._spider)
					.get(k);
			((_CardClass) CardListHelper.elementFromEnd(
					(CardList) __GameSpider.getCardsPlot(_run._spider).get(k),
					1, cl)).SetVisible(1, true);
		}
		
		_run._spider.ReSetTimer();
		
	}

}
