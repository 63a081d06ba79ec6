/*
 * Starts a card's move to gather list gatherIndex with the fixed arguments (false, false, 1, 70).
 * If plot plotIndex holds exactly one card at that moment, the whole game view is also
 * invalidated.
 */
package com.bp.solitaire;

class GameSolitaireMoveExec implements GameActivity.ExecCode {

    final __GameSolitaire outer;
    final _CardClass card;
    final int x;
    final int y;
    final int gatherIndex;
    final int plotIndex;

    public GameSolitaireMoveExec(__GameSolitaire outer, _CardClass card, int x, int y, int gatherIndex, int plotIndex) {
        this.outer = outer;
        this.card = card;
        this.x = x;
        this.y = y;
        this.gatherIndex = gatherIndex;
        this.plotIndex = plotIndex;
    }

    @Override
    public void exec() {
        card.MoveCard(x, y, (CardList) (__GameSolitaire.getCardsGather(outer)).get(gatherIndex), false, false, 1, 70);
        if (((CardList) __GameSolitaire.getCardsPlot(outer).get(plotIndex)).size() == 1) {
            outer.invalidate();
        }
    }
}
