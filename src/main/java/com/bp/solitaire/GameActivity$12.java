package com.bp.solitaire;

/**
 * Calls stop_music on a new thread, off the caller's thread.
 */
class GameActivity$12 extends Thread {
   final GameActivity gameActivity;

   public GameActivity$12(GameActivity activity) {
      this.gameActivity = activity;
   }

   @Override
   public void run() {
      this.gameActivity.stop_music();
   }
}
