/*
 * Wraps an ExecCode as a Runnable for posting. A null code is skipped, and any Throwable from exec
 * is caught here.
 */
package com.bp.solitaire;

class ExecCodeRunnable implements Runnable {
    final GameActivity.ExecCode exec;

    public ExecCodeRunnable(GameActivity.ExecCode code) {
        this.exec = code;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            if (this.exec != null) {
                this.exec.exec();
            }
        } catch (Throwable ignored) {
        }
    }
}
