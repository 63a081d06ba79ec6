/*
 * Plays TriPeaks on tile 8 through taps, drags and the in-game menu, reading piles, stock and
 * waste straight from __GameTriPeaks. In each pile index 0 is the uncovered front card, and fits
 * holds the play rule the tests assume. wasteFor adds a copied card to the waste so that a chosen
 * card becomes playable without searching the deal for one. table writes the whole state out as
 * text, so a game restored after leaving can be compared with the one that was left. Each open
 * deals a fresh game with the wanted timer mode, and @After removes that setting again.
 */
package com.bp.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** TriPeaks (tile 8) played through its tile, its touch handling and its in-game menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TriPeaksTest {

    /**
     * Indexes of the in-game menu buttons, used with press and Play.tapMenu.
     */
    private static final int HINT = 3, UNDO = 4;

    /** Opens a fresh deal, timed (1) or not (0). */
    private static __GameTriPeaks open(GameActivity act, int timed) throws InterruptedException {
        // Removing the save makes Play.open deal anew instead of restoring a game, and the timer
        // mode is stored before the game opens.
        SharedPref.instance().removeValue("tripeaks2");
        SharedPref.instance().setValue("solitaiere_TimerMode", timed);
        return (__GameTriPeaks) Play.open(act, 8);
    }

    /** SharedPref outlives the test's application, so the timer setting goes back to its default. */
    @After
    public void forgetTimerSetting() {
        SharedPref.instance().removeValue("solitaiere_TimerMode");
    }

    private static CardList pile(__GameTriPeaks g, int i) {
        return (CardList) __GameTriPeaks.getCardsPlot(g).get(i);
    }

    private static _CardClass last(CardList l) {
        return l.get(l.size() - 1);
    }

    private static boolean fits(GameActivity act, _CardClass a, _CardClass b) {
        // Ranks fit when they sit next to each other in AllCardsList (difference 1) or at its two
        // ends (difference 12, ace and king); suits play no part, so 2 fits 3 and A fits K.
        int d = Math.abs(act._BE.AllCardsList.indexOf(a.cardText) - act._BE.AllCardsList.indexOf(b.cardText));
        return d == 1 || d == 12;
    }

    /** The first pile's face-up front card that does (or does not) play on the waste. */
    private static _CardClass front(GameActivity act, __GameTriPeaks g, boolean plays) {
        for (int i = 0; i < 10; i++) {
            CardList p = pile(g, i);
            // Only index 0 of each pile is looked at; null when no face-up front card gives the
            // wanted answer.
            if (p.size() > 0 && p.get(0).GetVisible() == 1 && fits(act, p.get(0), last(__GameTriPeaks.getCardsGather(g))) == plays) return p.get(0);
        }
        return null;
    }

    /** A copy of a card of the given rank, face up and sized for the table. */
    private static _CardClass copy(GameActivity act, String rank) {
        // Clones the first card of that rank in _BitmapEngine.cards, so its suit is whichever
        // comes first there; null if no card has that rank.
        for (_CardClass c : _BitmapEngine.cards) {
            if (c.cardText.equals(rank)) {
                _CardClass k = _CardClass.cloneCard(c, act);
                k.SetVisible(1, false);
                k.ReSetBMP(act);
                return k;
            }
        }
        return null;
    }

    /** Tops the waste with the rank above c (a king takes an ace). */
    static void wasteFor(GameActivity act, __GameTriPeaks g, _CardClass c) {
        // Takes c's rank index plus one, modulo 13, so a K at 12 gives 0, an ace; the copy is only
        // added to the waste and no pile changes.
        __GameTriPeaks.getCardsGather(g).addCard(copy(act, act._BE.AllCardsList.get((act._BE.AllCardsList.indexOf(c.cardText) + 1) % 13)));
    }

    private static void tapStock(__GameTriPeaks g) throws InterruptedException {
        CardList pack = __GameTriPeaks.getCardsPack(g);
        // Taps 5 px inside the stock's top-left corner.
        Play.tap(g, pack.rct.left + 5, pack.rct.top + 5);
    }

    /** Down and up on a button of the in-game menu, without letting the app run on. */
    private static void press(GameActivity act, int button) {
        _InGameMenu m = act.findViewById(R.id.Menu);
        long t = SystemClock.uptimeMillis();
        for (int a : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The menu width is split into btn_count equal parts and each touch goes to the middle
            // of one; if btn_count were 6, button 3 would be hit at 3.5/6 of the width, both
            // events sharing one time stamp.
            Play.touch(m, t, a, m.getWidth() * (button + 0.5f) / m.btn_count, m.getHeight() / 2f);
        }
    }

    private static String table(__GameTriPeaks g) {
        StringBuilder s = new StringBuilder();
        for (Object p : __GameTriPeaks.getCardsPlot(g)) {
            // Rank, suit and face per pile card, then stock, waste, moves and score, so two games
            // can be compared card by card.
            for (_CardClass c : (CardList) p) s.append(c.cardText).append(c.cardType).append(c.GetVisible()).append(' ');
            s.append('|');
        }
        for (_CardClass c : __GameTriPeaks.getCardsPack(g)) s.append(c.cardText).append(c.cardType);
        s.append('|');
        for (_CardClass c : __GameTriPeaks.getCardsGather(g)) s.append(c.cardText).append(c.cardType);
        return s.append('|').append(g.moves).append(' ').append(g.score).toString();
    }

    @Test
    public void tapFromTheTileToTheWinScreen() throws Exception {
        GameActivity act = Start.launch();
        __GameTriPeaks g = open(act, 0);
        CardList pack = __GameTriPeaks.getCardsPack(g), waste = __GameTriPeaks.getCardsGather(g);
        int[] dealt = {4, 3, 2, 4, 3, 2, 4, 3, 2, 1};
        for (int i = 0; i < 10; i++) {
            assertEquals(dealt[i], pile(g, i).size());
            for (int j = 0; j < dealt[i]; j++) assertEquals(j == 0 ? 1 : 0, pile(g, i).get(j).GetVisible());
        }
        // 28 cards in the piles, 23 in the stock and 1 on the waste make 52.
        assertEquals(23, pack.size());

        _CardClass wrong = front(act, g, false);
        Play.tapCard(g, wrong);
        assertEquals(1, waste.size());
        // A front card that does not fit is ignored: the waste keeps its single card and no move
        // is counted.
        assertEquals(0, g.moves);

        _CardClass drawn = last(pack);
        tapStock(g);
        assertSame(drawn, last(waste));
        assertEquals(22, pack.size());

        CardList from = null;
        for (int played = 0; played < 2; ) {
            _CardClass c = front(act, g, true);
            if (c == null) {
                // Plays two fitting cards, drawing whenever none fits; the assertion fails the
                // test instead of looping once the stock is empty, and from keeps the pile of the
                // last card played.
                assertTrue(pack.size() > 0);
                tapStock(g);
                continue;
            }
            for (int i = 0; i < 10; i++) if (pile(g, i).indexOf(c) == 0) from = pile(g, i);
            Play.tapCard(g, c);
            assertSame(c, last(waste));
            played++;
        }
        assertEquals(200, g.score);
        _CardClass back = last(waste);
        Play.tapMenu(act, UNDO);
        assertSame(back, from.get(0));
        // Undo puts the last played card back at the front of its pile, and the score is expected
        // to fall from 200 to 50.
        assertEquals(50, g.score);

        for (int i = 0; i < 10; i++) pile(g, i).clear();
        _CardClass ace = copy(act, "A");
        pile(g, 9).addCard(ace);
        waste.addCard(copy(act, "K"));
        // Clearing every pile except an ace laid on a king leaves one play that empties the table;
        // the end score adds 100 for it and 100 per stock card, so 20 cards left in the stock
        // would add 2100.
        int wins = act.Select_Field(8, "RANDOM_WIN"), score = g.score + 100 + 100 * pack.size();
        Play.tapCard(g, ace);
        View end = act.findViewById(R.id.mainlayout1);
        assertTrue(end instanceof __EndGameLayout);
        assertEquals(score, ((__EndGameLayout) end).score);
        Play.waitUntil(() -> act.Select_Field(8, "RANDOM_WIN") == wins + 1);
    }

    @Test
    public void coveredCardStaysDownUnhintedUntilBothCoversGo() throws Exception {
        GameActivity act = Start.launch();
        __GameTriPeaks g = open(act, 0);
        // Pile 0's second card is expected to lie under both pile 0's and pile 1's front cards, so
        // it turns up only once both are gone.
        _CardClass under = pile(g, 0).get(1), left = pile(g, 0).get(0), right = pile(g, 1).get(0);
        wasteFor(act, g, left);
        Play.tapCard(g, left);
        assertEquals(0, under.GetVisible());

        wasteFor(act, g, under);
        _CardClass hinted = front(act, g, true);
        press(act, HINT);
        // The hint must skip the still-covered card, naming a playable front card, or the stock's
        // last card when none fits, as the only entry in MovingCards.
        assertEquals(Collections.singletonList(hinted != null ? hinted : last(__GameTriPeaks.getCardsPack(g))), act.MovingCards);
        Play.settle(1500);
        assertEquals(0, under.GetVisible());

        wasteFor(act, g, right);
        Play.tapCard(g, right);
        assertEquals(1, under.GetVisible());
        Play.tapMenu(act, UNDO);
        assertSame(right, pile(g, 1).get(0));
        // Undoing the right-hand play covers the card again and turns it back down.
        assertEquals(0, under.GetVisible());
    }

    @Test
    public void dragPlaysAndTheGameResumesAfterLeaving() throws Exception {
        GameActivity act = Start.launch();
        __GameTriPeaks g = open(act, 0);
        _CardClass c = pile(g, 0).get(0);
        CardList waste = __GameTriPeaks.getCardsGather(g);
        wasteFor(act, g, c);
        // Grabs 20 px in from the card's bottom-left corner and drops 20 px inside the waste's
        // top-left corner.
        Play.drag(g, c.cardRect.left + 20, c.cardRect.bottom - 20, waste.rct.left + 20, waste.rct.top + 20);
        assertSame(c, last(waste));
        String before = table(g);
        int games = act.Select_Field(8, "TOTALGAMES");

        // Resetting the content view leaves the game, and reopening the tile must restore the save
        // rather than deal a new game.
        act.setContentView(R.layout.activity_main);
        __GameTriPeaks back = (__GameTriPeaks) Play.open(act, 8);
        assertNotSame(g, back);
        assertEquals(before, table(back));
        // The restored game is not counted again in TOTALGAMES.
        assertEquals(games, act.Select_Field(8, "TOTALGAMES"));
        Play.tapMenu(act, UNDO);
        // Undo still works after the restore; the card is compared by rank and suit because the
        // reopened game is a different object.
        assertEquals(c.cardText + c.cardType, pile(back, 0).get(0).cardText + pile(back, 0).get(0).cardType);
        assertEquals(0, back.moves);
    }

    @Test
    public void timedGameCountsDownTheBonusAndPaysAPeak() throws Exception {
        GameActivity act = Start.launch();
        __GameTriPeaks g = open(act, 1);
        Play.waitUntil(() -> g.time_game_start >= 1);
        // Holding the activity's monitor keeps any code that synchronizes on the activity from
        // running between the reads and the tap.
        synchronized (act) {
            assertEquals(g.time_game_start, g.timer_view.time);
            // The bonus is expected at 5000 minus 10 per second counted from one; at 1 s that is
            // 4980.
            assertEquals(5000 - 10 * (g.time_game_start + 1), g.bonus_points);
            CardList peak = pile(g, 0);
            while (peak.size() > 1) peak.removeCard(1);
            wasteFor(act, g, peak.get(0));
            // Clearing a peak pays 100 plus a tenth of the bonus, so a bonus of 4980 adds 598.
            int score = g.score + 100 + g.bonus_points / 10;
            Play.tapCard(g, peak.get(0));
            assertEquals(score, g.score);
            CardList side = pile(g, 1), waste = __GameTriPeaks.getCardsGather(g);
            while (side.size() > 1) side.removeCard(1);
            _CardClass c = side.get(0);
            wasteFor(act, g, c);
            score = g.score + 100;          // a pile that is no peak pays no bonus, dragged or tapped
            Play.drag(g, c.cardRect.left + 20, c.cardRect.bottom - 20, waste.rct.left + 20, waste.rct.top + 20);
            assertSame(c, last(waste));
            assertEquals(score, g.score);
        }
    }
}
