/*
 * Drives TriPeaks (game 8) through its in-game menu into the month calendar, then through the
 * dialog that picks a challenge kind. It waits for animations with the Play helpers between steps.
 * Before each test the saved deal is removed and the timer setting is turned off; after each test
 * the timer setting is removed, because SharedPref is shared across tests. Results are read back
 * as today's DAILY row through ReadDailyChalange, and they are compared before and after a win
 * forced by clearing the table.
 */
package com.bp.solitaire;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** TriPeaks' daily challenge: the calendar from the menu, the three kinds, and their DAILY records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DailyChallengeTest {

    /**
     * Every day lookup and record read in the class uses this date.
     */
    private final Calendar today = Calendar.getInstance();

    /** A fresh deal with the timer setting off, so only a timed challenge turns it on. */
    @Before
    public void untimedFreshDeal() {
        // Without the saved deal, Play.open deals a new game instead of restoring one.
        SharedPref.instance().removeValue("tripeaks2");
        SharedPref.instance().setValue("solitaiere_TimerMode", 0);
    }

    @After
    public void forgetTimerSetting() {
        SharedPref.instance().removeValue("solitaiere_TimerMode");
    }

    /** Opens the calendar through the menu's "daily challenge" row and returns its month grid. */
    private static GridView calendar(__GameLayout g) throws InterruptedException {
        ((_InGameMenu) g.findViewById(R.id.Menu)).SubMenuClick(2);
        // Gives the calendar time to be built before the grid is looked up.
        Play.settle(500);
        return g.Bl.findViewById(R.id.card_categories);
    }

    private static int cell(GridView grid, int day) {
        MonthAdapter a = (MonthAdapter) grid.getAdapter();
        // Returns the first adapter position whose date has the requested day number in field 0,
        // skipping cells with no date. It returns -1 when no cell matches.
        for (int p = 0; p < a.getCount(); p++) if (a.getDate(p) != null && a.getDate(p)[0] == day) return p;
        return -1;
    }

    private int todayCell(GridView grid) {
        return cell(grid, today.get(Calendar.DAY_OF_MONTH));
    }

    /** Taps today in the calendar and the challenge kind in the dialog that opens. */
    private void challenge(GameActivity act, GridView grid, int kind) throws InterruptedException {
        int p = todayCell(grid);
        // Passes the cell's position as both the position and the id.
        grid.performItemClick(grid.getChildAt(p), p, p);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Play.settle(500);
        // Relies on the dialog's nesting: the content view's first child holds the list of kinds
        // as its own first child.
        ListView kinds = (ListView) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        kinds.performItemClick(kinds.getChildAt(kind), kind, kind);
        // The challenge has started once the main layout is a TriPeaks game that accepts touches
        // and no card is still moving.
        Play.waitUntil(() -> act.findViewById(R.id.mainlayout1) instanceof __GameTriPeaks && ((__GameLayout) act.findViewById(R.id.mainlayout1)).clickable && act.MovingCards.size() == 0);
    }

    /** Leaves pile 9's front card alone on the table, tops the waste with the rank above it and plays it. */
    private static void win(GameActivity act, __GameTriPeaks g) throws InterruptedException {
        // Keeps pile 9 and empties every other table pile. wasteFor then tops the waste with a
        // card that the kept front card can play on, and tapping it clears the table.
        CardList left = (CardList) __GameTriPeaks.getCardsPlot(g).get(9);
        _CardClass c = left.get(0);
        for (Object p : __GameTriPeaks.getCardsPlot(g)) if (p != left) ((CardList) p).clear();
        TriPeaksTest.wasteFor(act, g, c);
        Play.tapCard(g, c);
        Play.waitUntil(() -> act.findViewById(R.id.mainlayout1) instanceof __EndGameLayout);
    }

    private int[] todaysRow(GameActivity act) {
        // Passes the game id and today's day, Calendar's zero-based month and the year.
        return act.ReadDailyChalange(8, today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH), today.get(Calendar.YEAR));
    }

    @Test
    public void calendarOpensOnThisMonthAndTurns() throws Exception {
        GameActivity act = Start.launch();
        __GameLayout g = Play.open(act, 8);
        // Before any challenge is picked, the type is -1 and the selected day is today.
        assertEquals(-1, g.CHALLENGE_GAME_TYPE);
        assertEquals(today.get(Calendar.DAY_OF_MONTH), g.DDAY);
        GridView grid = calendar(g);
        MonthAdapter a = (MonthAdapter) grid.getAdapter();
        assertEquals(today.get(Calendar.MONTH), a.mMonth);
        assertEquals(today.get(Calendar.YEAR), a.mYear);
        assertEquals(49, grid.getChildCount());
        // The next-month button is taken as the sibling just after the previous-month button in
        // Bl.
        View prev = g.Bl.findViewById(R.id.draw), next = g.Bl.getChildAt(g.Bl.indexOfChild(prev) + 1);
        prev.performClick();
        // Adding 11 before the modulo wraps January (0) back to December (11). Two forward clicks
        // from there land on the month after today, so December (11) gives 0.
        assertEquals((today.get(Calendar.MONTH) + 11) % 12, a.mMonth);
        next.performClick();
        next.performClick();
        assertEquals((today.get(Calendar.MONTH) + 1) % 12, a.mMonth);
        int first = cell(grid, 1);
        grid.performItemClick(grid.getChildAt(first), first, first);
        // The assertion expects a tap on the first day of next month to leave no day selected.
        assertEquals(-1, a.clickedday);
    }

    @Test
    public void eachKindStartsWithItsRules() throws Exception {
        GameActivity act = Start.launch();
        __GameTriPeaks g = (__GameTriPeaks) Play.open(act, 8);
        challenge(act, calendar(g), 1);
        assertEquals(1, g.CHALLENGE_GAME_TYPE);
        // Kind 1 blanks menu items 3 and 4 and shows no timer.
        assertEquals("", g.menu.menu_items.get(3));
        assertEquals("", g.menu.menu_items.get(4));
        assertNull(g.timer_view);
        challenge(act, calendar(g), 2);
        assertEquals(2, g.CHALLENGE_GAME_TYPE);
        // Kind 2 must start the clock even though the timer setting was turned off in setup.
        Play.waitUntil(() -> g.timer_view != null && g.time_game_start >= 1);
    }

    @Test
    public void wonChallengeIsRecordedAndShownButNotOverTheTimeLimit() throws Exception {
        GameActivity act = Start.launch();
        __GameTriPeaks g = (__GameTriPeaks) Play.open(act, 8);
        int[] before = todaysRow(act);
        challenge(act, calendar(g), 0);
        assertEquals(0, g.CHALLENGE_GAME_TYPE);
        win(act, g);
        int[] won = todaysRow(act);
        // Field 0 of the row counts wins and field 3 accumulates score, as these two assertions
        // expect.
        assertEquals(before[0] + 1, won[0]);
        assertEquals(before[3] + g.score, won[3]);

        __GameLayout end = act.findViewById(R.id.mainlayout1);
        GridView grid = calendar(end);
        // Today's calendar cell carries the same row as the stored record.
        assertArrayEquals(won, ((_CalendarTextView) grid.getChildAt(todayCell(grid))).data);
        // The day's details list is expected to be the last child of Bl; its item 1 shows the
        // label followed by the win count.
        ListView day = (ListView) end.Bl.getChildAt(end.Bl.getChildCount() - 1);
        assertEquals(act.getString(R.string.no_undohint_games) + " : " + won[0], day.getAdapter().getItem(1));
        challenge(act, grid, 2);

        __GameTriPeaks timed = act.findViewById(R.id.mainlayout1);
        assertEquals(2, timed.CHALLENGE_GAME_TYPE);
        Play.waitUntil(() -> timed.time_game_start >= 1);
        // Pushing the elapsed time one past the limit means this win must leave today's row
        // unchanged.
        timed.time_game_start = timed.Challenge_time + 1;
        win(act, timed);
        assertArrayEquals(won, todaysRow(act));
    }
}
