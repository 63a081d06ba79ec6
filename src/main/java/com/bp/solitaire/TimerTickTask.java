/*
 * A timer task that adds one to the game's elapsed count on each tick while cards_mode is not 2,
 * and copies it to the timer view. On every tenth count it lowers the score multiplier by one,
 * with a floor of 1. It then asks for redraws.
 */
package com.bp.solitaire;

import java.util.TimerTask;

class TimerTickTask extends TimerTask {
    final __GameFreeCell owner;

    public TimerTickTask(__GameFreeCell game) {
        this.owner = game;
    }

    @Override
    public void run() {
        // It holds the activity's lock, so these updates do not interleave with other code that
        // locks the same object.
        synchronized(owner.act) {
            __GameFreeCell cell = owner;
            if(cell.cards_mode != 2) {
                ++cell.time_game_start;
                cell = owner;
                cell.timer_view.time = cell.time_game_start;
                try {
                    // For example, a multiplier of 3 becomes 2 at count 30 and 1 at count 40, and
                    // then it stays at 1.
                    if(owner.time_game_start % 10 == 0) {
                        if(owner.time_game_start > 0) {
                            __GameFreeCell.setXmulti(owner, __GameFreeCell.getXmulti(owner) - 1);
                        }

                        if(__GameFreeCell.getXmulti(owner) < 1) {
                            __GameFreeCell.setXmulti(owner, 1);
                        }

                        owner.postInvalidate();
                    }

                    cell = owner;
                    // cards_mode is checked again before the timer view is invalidated, and the
                    // null check skips the redraw when there is no timer view.
                    if(cell.cards_mode != 2) {
                        cell = owner;
                        if(cell.timer_view != null) {
                            owner.timer_view.postInvalidate();
                        }
                    }
                } catch (Throwable e) {
                }
            }
        }
    }
}
