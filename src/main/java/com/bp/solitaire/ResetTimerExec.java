/*
 * UI-thread callback that calls ReSetTimer on the FreeCell game owned by the given
 * AutoMoveRunnable.
 */
package com.bp.solitaire;

class ResetTimerExec implements GameActivity.ExecCode {
    final AutoMoveRunnable outer;

    public ResetTimerExec(AutoMoveRunnable runnable) {
        this.outer = runnable;
    }

    @Override
    public void exec() {
        outer.owner.ReSetTimer();
    }
}
