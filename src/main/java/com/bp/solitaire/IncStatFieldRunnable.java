/*
 * Runnable that adds one to a column of the GAMES row for a game ID in the activity's SQLite
 * database. It does nothing when the database is null, and it holds the database object's monitor
 * while updating, so other code that synchronizes on it waits. Any SQL error is dropped.
 */
package com.bp.solitaire;

import android.database.sqlite.SQLiteDatabase;

class IncStatFieldRunnable implements Runnable {
   final String field;
   final int gameId;
   final GameActivity gameActivity;

   public IncStatFieldRunnable(GameActivity activity, String field, int gameId) {
      this.gameActivity = activity;
      this.field = field;
      this.gameId = gameId;
   }

   @Override
   public void run() {
      SQLiteDatabase db = this.gameActivity.db;
      if (db != null) {
         synchronized (db) {
            try {
               this.gameActivity.db.execSQL("update GAMES set " + this.field + "=" + this.field + "+1 where GAME_ID=" + Integer.toString(this.gameId));
            } catch (Exception e) {
            }
         }
      }
   }
}
