/*
 * Deals 54 cards from the pack into the plot columns, then hands the reveal step to the UI thread
 * and enables clicks. Each pass of the inner loop moves one card into each column in order, and
 * dealing stops once 54 have moved. With ten columns, for example, passes deal 10, 10, 10, 10, 10
 * and then 4, so columns 0 to 3 end with six cards and the others with five.
 */
package com.bp.solitaire;

class CardLayoutTask implements Runnable {

	final __GameSpider _spider;

	public CardLayoutTask(__GameSpider gameSpider) {
		this._spider = gameSpider;
	}

	public void run() {

		int i = 0;

		// Deal 54 cards from the pack, one column after another.
		while (i < 54) {

			for (int k = 0; k < __GameSpider.getCardsPlot(_spider).size()
					&& i <= 53; k++) {

				i++;
				int _cl_x = 0;

				// In left-handed mode the column order is mirrored: column k is placed where
				// column size-1-k would be.
				if (__GameSpider.queryLeftHanded(_spider) != 1) {
					// With plot_height 1000, the margin is (int) 2.5 = 2 and the gap is 3 per
					// column, so column k sits at plot_x + 2 + 3k + card_width*k.
					_cl_x = _spider.plot_x
							+ (int) (_spider.plot_height * 0.0025f)
							+ (int) (_spider.plot_height * 0.003f) * k
							+ _spider.card_width * k;
				} else {
					_cl_x = _spider.plot_x
							+ (int) (_spider.plot_height * 0.0025f)
							+ (int) (_spider.plot_height * 0.003f)
									* (__GameSpider.getCardsPlot(_spider).size() - 1 - k)
							+ _spider.card_width
							* (__GameSpider.getCardsPlot(_spider).size() - 1 - k);
				}

				int _cl_y = __GameSpider.getCardsPack(_spider).rct.bottom
						+ (int) (_spider.plot_height * 0.03f);

				((CardList) __GameSpider.getCardsPlot(_spider).get(k)).rct.set(
						_cl_x, _cl_y, _cl_x + _spider.card_width, _cl_y
								+ _spider.card_height);

				int height = __GameSpider.getCardsPack(_spider).rct.bottom
						+ _spider.plot_height
						+ ((CardList) __GameSpider.getCardsPlot(_spider)
								.get(k)).invisibleoffest
						* ((CardList) __GameSpider.getCardsPlot(_spider).get(k))
								.size();

				// Takes the top card (the last element) off the pack, removes it, and appends it
				// to column k.
				_CardClass card = (_CardClass) ((CardList) __GameSpider
						.getCardsPack(_spider)).get(((CardList) __GameSpider
						.getCardsPack(_spider)).size() - 1);

				((CardList) __GameSpider.getCardsPack(_spider))
						.removeCard(((CardList) __GameSpider.getCardsPack(_spider))
								.size() - 1);

				((CardList) __GameSpider.getCardsPlot(_spider).get(k))
						.addCard(card);

			}

		}

		GameActivity.ExecCodeUI(new ShowCardsExec(this));

		// Clicks are enabled only after all 54 cards are dealt and ShowCardsExec has been passed
		// to ExecCodeUI.
		_spider.clickable = true;

	}

}
