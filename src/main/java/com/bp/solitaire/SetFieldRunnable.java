/*
 * Writes one integer column of a game's GAMES row. It builds an update statement from field, value
 * and gameId and runs it while holding the lock on the activity's database.
 */
package com.bp.solitaire;

import android.database.sqlite.SQLiteDatabase;

class SetFieldRunnable implements Runnable {
   final String field;
   final int value;
   final int gameId;
   final GameActivity gameActivity;

   public SetFieldRunnable(GameActivity activity, String field, int value, int gameId) {
      this.gameActivity = activity;
      this.field = field;
      this.value = value;
      this.gameId = gameId;
   }

   @Override
   public void run() {
      SQLiteDatabase db = this.gameActivity.db;
      if (db != null) {
         synchronized (db) {
            try {
               // The column name is put into the SQL text unquoted, so field must name a GAMES
               // column. Any error is swallowed.
               this.gameActivity.db.execSQL("update GAMES set " + this.field + "=" + Integer.toString(this.value) + " where GAME_ID=" + Integer.toString(this.gameId));
            } catch (Exception e) {
            }
         }
      }
   }
}
