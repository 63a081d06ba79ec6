/*
 * Starts the animated move of one dealt card to its slot in plot plotIndex, with the last argument
 * set to order * 60 + 20: order 1 gives 80, order 3 gives 200.
 */
package com.bp.solitaire;

class GameSolitaireDealMoveExec implements GameActivity.ExecCode {

    final GameSolitaireDealRunnable dealer;
    final int passIndex;
    final int plotIndex;
    final _CardClass card;
    final int x;
    final int y;
    final int order;

    public GameSolitaireDealMoveExec(GameSolitaireDealRunnable dealer, int passIndex, int plotIndex,
                                     _CardClass card, int x, int y, int order) {
        this.dealer = dealer;
        this.passIndex = passIndex;
        this.plotIndex = plotIndex;
        this.card = card;
        this.x = x;
        this.y = y;
        this.order = order;
    }

    @Override
    public void exec() {
        // A card dealt on an earlier pass than its plot's index gets the flags (true, false, 0).
        // The last card dealt into each plot, where the pass equals the plot index, gets (true,
        // true, 1).
        if (passIndex < plotIndex) {
            card.MoveCard(x, y, (CardList) (__GameSolitaire.getCardsPlot(dealer.outer)).get(plotIndex), true, false, 0, order * 60 + 20);
        } else {
            card.MoveCard(x, y, (CardList) (__GameSolitaire.getCardsPlot(dealer.outer)).get(plotIndex), true, true, 1, order * 60 + 20);
        }
    }
}
