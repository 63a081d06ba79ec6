/*
 * Posts one card's move to a FreeCell plot column on the UI thread, with the target position and
 * column index worked out by AutoMoveRunnable.
 */
package com.bp.solitaire;

class AutoMoveCardExec implements GameActivity.ExecCode {
    final AutoMoveRunnable outer;
    final _CardClass card;
    final int index;

    public AutoMoveCardExec(AutoMoveRunnable runnable, _CardClass movedCard, int targetX, int targetY, int plotIndex) {
        this.outer = runnable;
        this.card = movedCard;
        this.x1 = targetX;
        this.y1 = targetY;
        this.index = plotIndex;
    }

    final int x1;
    final int y1;

    @Override
    public void exec() {
        // The last argument is (52 - index) * 20 + 20, so it falls as the column index rises:
        // column 0 gets 1060 and column 7 gets 920.
        card.MoveCard(x1, y1, (CardList) __GameFreeCell.getCardsPlot(outer.owner).get(index), false, false, 1,
                (52 - index) * 20 + 20);
    }
}
