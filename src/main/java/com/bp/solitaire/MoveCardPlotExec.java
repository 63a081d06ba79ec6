/*
 * UI-thread callback that moves a card to gather pile z at the given position. It then redraws the
 * game if plot column h holds exactly one card. The index of the plot column is kept in h.
 */
package com.bp.solitaire;

class MoveCardPlotExec implements GameActivity.ExecCode {
    final __GameFreeCell owner;
    final _CardClass card;
    final int _x;
    final int _y;
    final int z;
    final int h;

    public MoveCardPlotExec(__GameFreeCell game, _CardClass movedCard, int targetX, int targetY, int gatherIndex, int plotIndex) {
        this.owner = game;
        this.card = movedCard;
        this._x = targetX;
        this._y = targetY;
        this.z = gatherIndex;
        this.h = plotIndex;
    }

    @Override
    public void exec() {
        card.MoveCard(_x, _y, (CardList) __GameFreeCell.getCardsGather(owner).get(z), false,
                false, 1, 70);
        // The game is invalidated only when that column's size is exactly 1; for any other size no
        // redraw is requested here.
        if(((CardList) __GameFreeCell.getCardsPlot(owner).get(h)).size() == 1) {
            owner.invalidate();
        }
    }
}
