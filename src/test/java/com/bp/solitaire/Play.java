package com.bp.solitaire;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

/** Drives the running app the way a player does: taps on the game grid, taps and drags on a game. */
final class Play {

    /** Runs the main looper and the worker threads until cond holds; fails after about 60 s of app time. */
    static void waitUntil(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 1200 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(2);
        }
        assertTrue("condition never held", cond.getAsBoolean());
    }

    /** Lets the app run for ms of its time. */
    static void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(2);
        }
    }

    /** Taps the game's tile on the main screen and waits until the game is dealt and takes taps. */
    static __GameLayout open(GameActivity act, int tile) throws InterruptedException {
        _GameMenu grid = act.findViewById(R.id.GameMenu);
        grid.performItemClick(grid.getChildAt(tile), tile, tile);
        waitUntil(() -> act.findViewById(R.id.mainlayout1) instanceof __GameLayout);
        __GameLayout game = act.findViewById(R.id.mainlayout1);
        waitUntil(() -> game.clickable && act.MovingCards.size() == 0);
        settle(500);
        return game;
    }

    static void tap(View v, float x, float y) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        touch(v, t, MotionEvent.ACTION_DOWN, x, y);
        touch(v, t + 50, MotionEvent.ACTION_UP, x, y);
        settle(1500);
    }

    static void drag(View v, float x1, float y1, float x2, float y2) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        touch(v, t, MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 10; i++) {
            touch(v, t + i * 20, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
        }
        touch(v, t + 250, MotionEvent.ACTION_UP, x2, y2);
        settle(1500);
    }

    /** Taps button slot of the in-game menu. */
    static void tapMenu(GameActivity act, int slot) throws InterruptedException {
        _InGameMenu m = act.findViewById(R.id.Menu);
        tap(m, m.getWidth() * (slot + 0.5f) / m.btn_count, m.getHeight() / 2f);
    }

    /** Taps a card in its lower part, the part a card lying on it leaves free. */
    static void tapCard(View v, _CardClass c) throws InterruptedException {
        tap(v, c.cardRect.left + c.cardRect.width() / 2f, c.cardRect.bottom - c.cardRect.height() / 4f);
    }

    static void back(GameActivity act) {
        act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    static ViewGroup dialogPanel() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.dialog_panel);
    }

    /** The message of the dialog shown last: the panel's last child, after its buttons. */
    static String dialogText() {
        ViewGroup panel = dialogPanel();
        return ((TextView) panel.getChildAt(panel.getChildCount() - 1)).getText().toString();
    }

    /** Clicks item pos of a list or grid, also one scrolled out of sight, and lets the app run on. */
    static void pick(AdapterView<?> l, int pos) throws InterruptedException {
        View v = l.getChildAt(pos - l.getFirstVisiblePosition());
        l.performItemClick(v != null ? v : l.getAdapter().getView(pos, null, l), pos, pos);
        settle(500);
    }

    static void touch(View v, long time, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(time, time, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }
}
