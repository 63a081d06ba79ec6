/*
 * Plays Spider on tiles 3 to 5 by touch, reading the game's state straight from __GameSpider's
 * lists: ten columns from getCardsPlot, the stock from getCardsPack and the foundations from
 * getCardsGather. arrange rebuilds a chosen position from the game's own card objects and resets
 * the undo list and move count, so each test starts from a known layout. drag, tap and back then
 * act on that layout through Play, and the assertions read the lists, moves and score afterwards.
 * SharedPref is reset before each test, so saves written while one test plays never reach the
 * next.
 */
package com.bp.solitaire;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpiderTest {

    /** SharedPref is a static singleton: drop it so no saved game outlives its test. */
    @Before
    public void freshPrefs() { SharedPref._instance = null; }

    /**
     * The getter returns untyped lists, hence the cast; i runs from 0 to 9.
     */
    static CardList plot(__GameSpider g, int i) { return (CardList) __GameSpider.getCardsPlot(g).get(i); }

    /**
     * The last element is the uppermost card, the one that moves and taps act on.
     */
    static _CardClass top(CardList l) { return (_CardClass) l.get(l.size() - 1); }

    /**
     * Counts the cards in all foundations together, 13 per completed run; for example, six
     * arranged runs plus one completed run give 91.
     */
    static int home(__GameSpider g) {
        int n = 0;
        for (Object l : __GameSpider.getCardsGather(g)) n += ((CardList) l).size();
        return n;
    }

    /**
     * Lays the game's own 104 cards out anew: runs A..K in the first `runs` foundations, the
     * columns as given ("5s" face up, "-5s" face down; suits s h d c), the rest in the stock.
     */
    static void arrange(__GameSpider g, int runs, String... cols) {
        // Every card is pulled into this pool first, so the new layout reuses the same 104 objects
        // and no card is lost or doubled.
        CardList pool = new CardList(0, 0);
        ArrayList<CardList> piles = new ArrayList<>();
        piles.add(__GameSpider.getCardsPack(g));
        for (Object l : __GameSpider.getCardsPlot(g)) piles.add((CardList) l);
        for (Object l : __GameSpider.getCardsGather(g)) piles.add((CardList) l);
        for (CardList l : piles) { pool.addAll(l); l.clear(); }
        // A leading '-' lays the card face down and any other token lays it face up, and empty
        // tokens from doubled spaces are skipped; "-Qh 4s 3s" gives a hidden queen of hearts under
        // a face-up 4 and 3 of spades.
        for (int i = 0; i < cols.length; i++)
            for (String t : cols[i].split(" "))
                if (!t.isEmpty()) plot(g, i).addCard(take(pool, t.replace("-", ""), t.startsWith("-") ? 0 : 1));
        for (int r = 0; r < runs; r++) {
            // A run's suit is the suit of whatever card is first in the pool at that moment, and
            // its thirteen ranks are then taken in AllCardsList order; take fails if the pool
            // lacks one of them.
            String suit = "shdc".substring(pool.get(0).cardType, pool.get(0).cardType + 1);
            for (int k = 0; k < 13; k++)
                ((CardList) __GameSpider.getCardsGather(g).get(r)).addCard(take(pool, g.act._BE.AllCardsList.get(k) + suit, 1));
        }
        while (pool.size() > 0) __GameSpider.getCardsPack(g).addCard(take(pool, null, 0));
        // With the undo list and move count cleared, the arranged position counts as a fresh start
        // that undo cannot step back past.
        g.undoList.clear();
        g.moves = 0;
        g.invalidate();
    }

    /**
     * Finds the first pool card whose rank plus suit letter matches name, or the first card of all
     * when name is null, and fails the test with AssertionError if there is none.
     */
    static _CardClass take(CardList pool, String name, int visible) {
        for (_CardClass c : pool)
            if (name == null || name.equals(c.cardText + "shdc".charAt(c.cardType))) {
                // Returning right after the remove keeps the for-each from going on over a changed
                // list.
                pool.remove(c);
                c.SetVisible(visible, false);
                return c;
            }
        throw new AssertionError("no card " + name);
    }

    /** Drags card c (touched near its top) onto the top card of column to. */
    static void drag(__GameSpider g, _CardClass c, CardList to) throws InterruptedException {
        // An empty column has no top card, so its own rect is the target.
        _SerRect r = to.size() > 0 ? top(to).cardRect : to.rct;
        // Grabs 5 px below the card's top edge at its horizontal middle, the strip that stays
        // visible in a fanned column, and drops on the middle of the target.
        Play.drag(g, c.cardX + g.card_width / 2, c.cardY + 5, r.left + g.card_width / 2, r.top + g.card_height / 2);
    }

    /**
     * Leaves the game with back, idles 500 ms and then opens the given tile.
     */
    static __GameSpider back(GameActivity act, int tile) throws InterruptedException {
        Play.back(act);
        Play.settle(500);
        return (__GameSpider) Play.open(act, tile);
    }

    @Test
    public void tilesOpenSpiderWithOneTwoAndFourSuits() throws Exception {
        GameActivity act = Start.launch();
        int[] suits = {1, 2, 4};
        // Tiles 3, 4 and 5 are expected to deal one, two and four suits, read from suits[t - 3].
        for (int t = 3; t <= 5; t++) {
            __GameSpider g = t == 3 ? (__GameSpider) Play.open(act, t) : back(act, t);
            int dealt = 0;
            Set<Integer> types = new HashSet<>();
            for (int i = 0; i < 10; i++) {
                CardList l = plot(g, i);
                dealt += l.size();
                for (_CardClass c : l) {
                    types.add(c.cardType);
                    assertEquals(c == top(l) ? 1 : 0, c.GetVisible());
                }
            }
            for (_CardClass c : __GameSpider.getCardsPack(g)) types.add(c.cardType);
            // 54 cards in the columns plus 50 in the stock make the full 104.
            assertEquals(54, dealt);
            assertEquals(50, __GameSpider.getCardsPack(g).size());
            assertEquals(suits[t - 3], types.size());
        }
    }

    @Test
    public void touchesMoveDealUndoAndWin() throws Exception {
        GameActivity act = Start.launch();
        __GameSpider g = (__GameSpider) Play.open(act, 4);
        // Columns 0 to 9 hold 2+1+3+1+2+1+1+1+1+1 = 14 cards, so the stock starts with 90.
        arrange(g, 0, "-Kh 5s", "6h", "-Qh 4s 3s", "5h", "4h 3s", "Jh", "Js", "10h", "10s", "9h");
        CardList pack = __GameSpider.getCardsPack(g);

        // Moving the 5s onto the 6h also turns up the Kh left below it.
        drag(g, top(plot(g, 0)), plot(g, 1));
        assertEquals("5", top(plot(g, 1)).cardText);
        assertEquals(1, top(plot(g, 0)).GetVisible());

        drag(g, plot(g, 2).get(1), plot(g, 3));
        assertEquals(3, plot(g, 3).size());
        assertEquals(1, top(plot(g, 2)).GetVisible());

        // The 4h carries a 3s of another suit, so the pair is no movable run and both columns keep
        // two cards.
        drag(g, plot(g, 4).get(0), plot(g, 1));
        assertEquals(2, plot(g, 4).size());
        assertEquals(2, plot(g, 1).size());

        // A deal adds one card to each of the ten columns: 90 - 10 = 80 in the stock, and moves
        // reach 3.
        Play.tap(g, pack.rct.left + 5, pack.rct.top + 5);
        assertEquals(104 - 14 - 10, pack.size());
        assertEquals(3, plot(g, 1).size());
        assertEquals(3, g.moves);

        // Menu button 4 undoes the deal: the ten cards return to the stock and the move count
        // drops back to 2.
        Play.tapMenu(act, 4);
        assertEquals(104 - 14, pack.size());
        assertEquals(2, plot(g, 1).size());
        assertEquals(2, g.moves);
        assertEquals(498, g.score);

        // Six runs go straight home, leaving spades and hearts each one ace short of completing on
        // the table.
        arrange(g, 6, "Ks Qs Js 10s 9s 8s 7s 6s 5s 4s 3s 2s", "As", "Kh Qh Jh 10h 9h 8h 7h 6h 5h 4h 3h 2h", "Ah");
        int wins = act.Select_Field(4, "RANDOM_WIN");
        drag(g, top(plot(g, 1)), plot(g, 0));
        // clickable is awaited along with the 91 cards, so the next drag does not land while the
        // game still refuses touches.
        Play.waitUntil(() -> home(g) == 91 && g.clickable);
        assertEquals(0, plot(g, 0).size());
        drag(g, top(plot(g, 3)), plot(g, 2));
        Play.waitUntil(() -> act.findViewById(R.id.mainlayout1) instanceof __EndGameLayout);
        // The win count is polled rather than read once, because it changes only after the end
        // screen appears.
        Play.waitUntil(() -> act.Select_Field(4, "RANDOM_WIN") == wins + 1);
    }

    @Test
    public void undoOfARunSentHomeAlsoUndoesTheMoveThatCompletedIt() throws Exception {
        GameActivity act = Start.launch();
        __GameSpider g = (__GameSpider) Play.open(act, 3);
        arrange(g, 0, "-5s Ks Qs Js 10s 9s 8s 7s 6s 5s 4s 3s 2s", "As");
        drag(g, top(plot(g, 1)), plot(g, 0));
        // Waiting until the score, clickable and an empty MovingCards all agree means the run's
        // trip home has finished before anything is checked.
        Play.waitUntil(() -> g.score == 599 && g.clickable && act.MovingCards.size() == 0);
        assertEquals(1, top(plot(g, 0)).GetVisible());

        // One back press is expected to undo both steps: the run leaves the foundation, the As
        // returns to column 1 and the 5s turns face down again.
        Play.back(act);
        assertEquals(0, home(g));
        assertEquals(13, plot(g, 0).size());
        assertEquals(0, plot(g, 0).get(0).GetVisible());
        assertEquals("2", top(plot(g, 0)).cardText);
        assertEquals("A", top(plot(g, 1)).cardText);
        assertEquals(500, g.score);
        assertEquals(0, g.moves);
    }

    @Test
    public void stockWaitsForFullColumnsAndATapPrefersItsOwnSuit() throws Exception {
        GameActivity act = Start.launch();
        __GameSpider g = (__GameSpider) Play.open(act, 4);
        // Nine columns are filled and the tenth is left empty, with 10 cards on the table and 94
        // in the stock.
        arrange(g, 0, "5s", "6h", "6s", "4h 3s", "Ks", "Kh", "Ks", "Kh", "Ks");
        CardList pack = __GameSpider.getCardsPack(g);
        Play.tap(g, pack.rct.left + 5, pack.rct.top + 5);
        // With a column empty the deal is refused, and the stock keeps all 94 cards.
        assertEquals(104 - 10, pack.size());

        Play.tap(g, top(plot(g, 0)).cardX + 5, top(plot(g, 0)).cardY + 5);
        assertEquals(0, plot(g, 0).size());
        // The 5s could go on the 6h or the 6s; a tap sends it to the 6s of its own suit in column
        // 2.
        assertEquals(2, plot(g, 2).size());

        Play.tap(g, plot(g, 3).get(0).cardX + 5, plot(g, 3).get(0).cardY + 5);
        assertEquals(2, plot(g, 3).size());
        // Tapping the 4h under a 3s of another suit moves nothing, so moves stays at the one move
        // above.
        assertEquals(1, g.moves);
    }

    @Test
    public void eachVariantKeepsItsOwnSave() throws Exception {
        GameActivity act = Start.launch();
        __GameSpider g = (__GameSpider) Play.open(act, 3);
        CardList pack = __GameSpider.getCardsPack(g);
        Play.tap(g, pack.rct.left + 5, pack.rct.top + 5);
        // Game 4 has no save and starts with 50 in the stock; returning to game 3 must restore the
        // deal made above, with 40 left and one move.
        for (int game : new int[]{4, 3}) {
            act.StartGame(game, 0);
            // Waits for a layout other than g that accepts touches, then idles another 500 ms
            // before reading it.
            Play.waitUntil(() -> act.findViewById(R.id.mainlayout1) != g && ((__GameLayout) act.findViewById(R.id.mainlayout1)).clickable);
            Play.settle(500);
            __GameSpider s = act.findViewById(R.id.mainlayout1);
            assertEquals(game == 4 ? 50 : 40, __GameSpider.getCardsPack(s).size());
            assertEquals(game == 4 ? 0 : 1, s.moves);
        }
    }
}
