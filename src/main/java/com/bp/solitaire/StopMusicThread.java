/*
 * Calls the activity's stop_music on a new thread, so stopping playback does not block the caller.
 */
package com.bp.solitaire;

class StopMusicThread extends Thread {
   final GameActivity gameActivity;

   public StopMusicThread(GameActivity activity) {
      this.gameActivity = activity;
   }

   @Override
   public void run() {
      this.gameActivity.stop_music();
   }
}
