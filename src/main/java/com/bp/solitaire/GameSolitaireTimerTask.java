/*
 * Timer tick that runs while holding the lock on the activity and does nothing in cards_mode 2.
 * Otherwise it adds one to time_game_start and copies it to timer_view. Every tenth tick takes 2
 * from score, but never below 0: a score of 1 at tick 20 becomes 0.
 */
package com.bp.solitaire;

import java.util.TimerTask;

/** Timer tick: incrementa time_game_start e decai score a cada 10 ticks. */
class GameSolitaireTimerTask extends TimerTask {

    final __GameSolitaire outer;

    public GameSolitaireTimerTask(__GameSolitaire outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        synchronized (outer.act) {
            if (outer.cards_mode == 2) return;
            outer.time_game_start++;
            outer.timer_view.time = outer.time_game_start;
            // Any throwable from the score update or the redraw requests is swallowed, so the tick
            // ends quietly.
            try {
                if (outer.time_game_start % 10 == 0) {
                    outer.score -= 2;
                    outer.score = Math.max(outer.score, 0);
                    outer.postInvalidate();
                }
                // This lock is on the object already held above, so it never blocks.
                synchronized (outer.act) {
                    outer.timer_view.postInvalidate();
                }
            } catch (Throwable t) {
            }
        }
    }
}
