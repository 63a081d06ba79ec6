/*
 * On its own thread, reloads the sounds and music switches from shared preferences, where the
 * default 1 counts as on. It then restarts music with the stored music value and swallows any
 * exception.
 */
package com.bp.solitaire;

class ResumeMusicThread extends Thread {
   final GameActivity gameActivity;

   public ResumeMusicThread(GameActivity activity) {
      this.gameActivity = activity;
   }

   @Override
   public void run() {
      try {
         GameActivity.SoundON = SharedPref.instance().getValue("sounds", 1) == 1;
         GameActivity.MusicON = SharedPref.instance().getValue("music", 1) == 1;
         this.gameActivity.play_music(SharedPref.instance().getValue("music", 1));
      } catch (Exception e) {
      }
   }
}
