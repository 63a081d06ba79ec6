package com.bp.solitaire;

class GameActivity$9 implements Runnable {
    final GameActivity$ExecCode exec;

    public GameActivity$9(GameActivity$ExecCode code) {
        this.exec = code;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A null exec does nothing. Any Throwable from it is swallowed.
        try {
            if (this.exec != null) {
                this.exec.exec();
            }
        } catch (Throwable ignored) {
        }
    }
}
