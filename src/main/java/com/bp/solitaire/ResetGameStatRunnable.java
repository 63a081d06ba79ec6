/*
 * Resets one game's statistics. It deletes the GAMES row for gameId and inserts a new row with
 * only GAME_ID set, so the other columns take their defaults.
 */
package com.bp.solitaire;

import android.database.sqlite.SQLiteDatabase;

class ResetGameStatRunnable implements Runnable {
   final int gameId;
   final GameActivity gameActivity;

   public ResetGameStatRunnable(GameActivity activity, int gameId) {
      this.gameActivity = activity;
      this.gameId = gameId;
   }

   @Override
   public void run() {
      SQLiteDatabase db = this.gameActivity.db;
      if (db != null) {
         // Locking on the database object serializes this with other code that synchronizes on it,
         // such as SetFieldRunnable. Each statement re-reads the field and is skipped if it has
         // become null.
         synchronized (db) {
            SQLiteDatabase deleteDb = this.gameActivity.db;
            if (deleteDb != null) {
               deleteDb.execSQL("delete from GAMES where GAME_ID=" + Integer.toString(this.gameId));
            }

            SQLiteDatabase insertDb = this.gameActivity.db;
            if (insertDb != null) {
               insertDb.execSQL("insert into GAMES(GAME_ID) values (" + Integer.toString(this.gameId) + ")");
            }
         }
      }
   }
}
