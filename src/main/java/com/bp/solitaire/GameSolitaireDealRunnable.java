/*
 * Deals the tableau in seven passes: pass c takes one card off the end of the pack for each plot
 * from c to the last, so with seven plots plot i receives i + 1 cards. For each card it places the
 * plot's rectangle, removes the card from the pack, marks it moving and hands a
 * GameSolitaireDealMoveExec to GameActivity.ExecCodeUI. Between passes it sleeps until the pass's
 * last card stops moving. After the last pass it queues the timer reset and sets clickable.
 */
package com.bp.solitaire;

/**
 * Dealer thread: deals the 7 plots by starting the move of each card
 * from the pack to its final position.
 */
class GameSolitaireDealRunnable implements Runnable {

    final __GameSolitaire outer;

    public GameSolitaireDealRunnable(__GameSolitaire outer) {
        this.outer = outer;
    }

    @Override
    public void run() {

        for (int c = 0; c < 7; c++) {

            _CardClass card = null;
            // count numbers the cards of this pass from 1 and becomes each move's order, so their
            // delays grow by 60 per card.
            int count = 0;
            for (int i = c; i < __GameSolitaire.getCardsPlot(outer).size(); i++) {
                count++;

                int xpos;
                if (__GameSolitaire.callIsLeftHanded(outer) == 1) {
                    // mirrored layout: plot i is placed from the right
                    xpos = outer.plot_x + (int) (outer.plot_height * 0.0025f) + (int) (outer.plot_width / 7f - outer.card_width) * (__GameSolitaire.getCardsPlot(outer).size() - 1 - i);
                    xpos = xpos + outer.card_width * (__GameSolitaire.getCardsPlot(outer).size() - 1 - i);
                } else {
                    // Example: plot_x 0, plot_height 1000, plot_width 700, card_width 80 and i 2
                    // give 2 + 20 * 2 = 42, then + 160 = 202, so plots sit plot_width / 7 apart.
                    xpos = outer.plot_x + (int) (outer.plot_height * 0.0025f) + (int) (outer.plot_width / 7f - outer.card_width) * i;
                    xpos = xpos + outer.card_width * i;
                }

                int ypos;
                // Orientation 1 leaves a gap of 1.5% of plot_height below the pack, and any other
                // value leaves 2.5%.
                if (outer.act.getScreenOrientation() == 1) {
                    ypos = __GameSolitaire.getCardsPack(outer).rct.bottom + (int) (outer.plot_height * 0.015f);
                } else {
                    ypos = __GameSolitaire.getCardsPack(outer).rct.bottom + (int) (outer.plot_height * 0.025f);
                }
                ((CardList) __GameSolitaire.getCardsPlot(outer).get(i)).rct.set(xpos, ypos,
                        xpos + outer.card_width, ypos + outer.card_height);

                int yinv;
                if (outer.act.getScreenOrientation() == 1) {
                    ypos = __GameSolitaire.getCardsPack(outer).rct.bottom + (int) (outer.plot_height * 0.015f);
                    // yinv moves the card down by invisibleoffest for each card the plot holds at
                    // this moment.
                    yinv = ((CardList) __GameSolitaire.getCardsPlot(outer).get(i)).invisibleoffest * ((CardList) __GameSolitaire.getCardsPlot(outer).get(i)).size();
                } else {
                    ypos = __GameSolitaire.getCardsPack(outer).rct.bottom + (int) (outer.plot_height * 0.025f);
                    yinv = ((CardList) __GameSolitaire.getCardsPlot(outer).get(i)).invisibleoffest * ((CardList) __GameSolitaire.getCardsPlot(outer).get(i)).size();
                }

                // The pack's last element is the card dealt and is removed before its move is
                // queued.
                card = (_CardClass) __GameSolitaire.getCardsPack(outer).get(__GameSolitaire.getCardsPack(outer).size() - 1);
                __GameSolitaire.getCardsPack(outer).removeCard(__GameSolitaire.getCardsPack(outer).size() - 1);
                card.ismoving = true;
                final int xpos_orig = xpos;
                final int ypos_orig = ypos + yinv;
                final int tempC = c;
                final int tempI = i;
                final _CardClass tempCard = card;
                GameActivity.ExecCodeUI(new GameSolitaireDealMoveExec(this, tempC, tempI, tempCard, xpos_orig, ypos_orig, count));
            }
            // card stays null only when the pass dealt nothing; otherwise the wait is on the
            // pass's last card, whose move has the longest delay.
            if (card != null) {
                while (card.ismoving) {
                    // Interrupts are swallowed and the 10 ms polling goes on.
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }

        GameActivity.ExecCodeUI(new GameSolitaireDealDoneExec(this));

        outer.clickable = true;
    }
}
