/*
 * Deals cards from the end of the all-cards list across the plot columns, one column after
 * another, until the list is empty. Each card's target is computed on the worker thread and its
 * move is posted to the UI thread. It then waits for the last card's ismoving flag to clear before
 * it resets the timer and re-enables clicks.
 */
package com.bp.solitaire;

// Deals the remaining deck onto the plot columns, then restarts the timer.
class AutoMoveRunnable implements Runnable {
    final __GameFreeCell owner;

    public AutoMoveRunnable(__GameFreeCell game) {
        this.owner = game;
    }

    @Override
    public void run() {
        int x = 0;
        _CardClass card1 = null;
        int y = 0;

        while(__GameFreeCell.getAllCards(owner).size() > 0) {
            for(int i = 0; i < __GameFreeCell.getCardsPlot(owner).size(); ++i) {
                // In left-handed mode the column order is mirrored, so index i is placed at slot
                // size - 1 - i; each slot step is (plot_width / 8 - card_width) plus card_width.
                if(__GameFreeCell.queryLeftHanded(owner) == 1) {
                    x = owner.plot_x + (int)((float)owner.plot_height * 0.005F);
                    x += (int)((float)owner.plot_width / 8.0F - (float)owner.card_width) * (__GameFreeCell.getCardsPlot(owner).size() - 1 - i);
                    x += owner.card_width * (__GameFreeCell.getCardsPlot(owner).size() - 1 - i);
                } else {
                    x = owner.plot_x + (int)((float)owner.plot_height * 0.005F);
                    x += (int)((float)owner.plot_width / 8.0F - (float)owner.card_width) * i;
                    x += owner.card_width * i;
                }

                // Columns start just below the first gather pile, with a gap of one percent of
                // plot_height.
                y = ((CardList) __GameFreeCell.getCardsGather(owner).get(0)).rct.bottom + (int)((float)owner.plot_height * 0.01F);

                ((CardList) __GameFreeCell.getCardsPlot(owner).get(i)).rct.set(x, y, x + owner.card_width, y + owner.card_height);
                ((_CardClass) __GameFreeCell.getAllCards(owner).get(__GameFreeCell.getAllCards(owner).size() - 1)).SetVisible(1, false);
                y = ((CardList) __GameFreeCell.getCardsGather(owner).get(0)).rct.bottom + (int)((float)owner.plot_height * 0.01F);
                // The card is still in the list here, so 52 - size is the count already dealt, and
                // this works out as that count divided by 8 times the column offset. For example,
                // the first card (size 52) lands at row 0 and the ninth (size 44) at row 1.
                y += ((52 - __GameFreeCell.getAllCards(owner).size()) - ((52 - __GameFreeCell.getAllCards(owner).size()) % 8)) / 8 * ((CardList) __GameFreeCell.getCardsPlot(owner).get(i)).offset;
                card1 = (_CardClass) __GameFreeCell.getAllCards(owner).get(__GameFreeCell.getAllCards(owner).size() - 1);
                // The card is removed before its move is posted, so the next pass of the loop
                // reads a smaller size and picks the next card.
                __GameFreeCell.getAllCards(owner).removeCard(__GameFreeCell.getAllCards(owner).size() - 1);
                card1.ismoving = true;
                GameActivity.ExecCodeUI(new AutoMoveCardExec(this, card1, x, y, i));
                // This stops part-way through a round of columns once the deck runs out; the outer
                // while then ends as well.
                if(__GameFreeCell.getAllCards(owner).size() == 0) {
                    break;
                }
            }
        }

        if(card1 != null) {
            // The thread polls every 10 ms until the last posted card clears its ismoving flag, so
            // the timer reset and clickable change come after that move.
            while(card1.ismoving) {
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                }
            }
        }

        GameActivity.ExecCodeUI(new ResetTimerExec(this));
        owner.clickable = true;
    }
}
