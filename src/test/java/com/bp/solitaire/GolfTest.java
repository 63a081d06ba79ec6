/*
 * Plays Golf (tile 6) through the app's own taps and drags. It checks the deal, a card drawn on
 * screen, the rule that a card plays on the waste only when it is one rank away and never onto a
 * King, undo, and the path to the win screen. open() removes the saved game first so each test
 * gets a new deal. arrange() lays out chosen cards by rank, whatever the suit, and takes a
 * column's last card as the one that can be played.
 */
package com.bp.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Golf (tile 6) played through the app's own touch handling. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GolfTest {

    @Test
    public void playsFromTheTileToTheWinScreen() throws Exception {
        GameActivity act = Start.launch();
        int wins = act.Select_Field(6, "RANDOM_WIN");
        __GameGolf g = open(act);
        for (CardList col : g.cards_plot) assertEquals(5, col.size());
        assertEquals(16, g.cards_pack.size());
        assertEquals(1, g.cards_gather.size());
        Bitmap screen = Start.screenshot(act, "golf.png");
        _SerRect c = last(g, 0).cardRect;
        // A pixel in the lower quarter of column 0's last card must differ from one 10 px below
        // that card, which shows that a card was drawn.
        assertTrue("no card drawn on column 0", screen.getPixel(c.left + c.width() / 2, c.bottom - c.height() / 4) != screen.getPixel(c.left + c.width() / 2, c.bottom + 10));

        // The columns' last cards are 6, 8, Q and 10, on a waste of 5. Tapping 6 plays; 8 is
        // refused on 6; a stock turn shows K, and Q is refused on it. After the undo, 7, 8, 9, 10,
        // J and Q each play on the card before, which empties every column.
        arrange(g, "5", "K", "7 6", "9 8", "Q", "J 10");
        Play.tapCard(g, last(g, 0));
        assertEquals("6", top(g));
        Play.tapCard(g, last(g, 1));
        assertEquals("8 is two ranks off", "6", top(g));
        assertEquals(2, g.cards_plot.get(1).size());
        // A tap just inside the stock's corner turns one card.
        Play.tap(g, g.cards_pack.rct.left + 5, g.cards_pack.rct.top + 5);
        assertEquals("K", top(g));
        Play.tapCard(g, last(g, 2));
        assertEquals("nothing plays on a King", "K", top(g));
        assertEquals(2, g.moves);

        Play.tapMenu(act, 4);
        assertEquals("6", top(g));
        assertEquals("K", last(g.cards_pack).cardText);
        assertEquals(1, g.moves);

        Play.tapCard(g, last(g, 0));
        _SerRect r = last(g, 1).cardRect;
        // A drag from near the card's bottom onto the waste plays it, just as a tap does.
        Play.drag(g, r.left + 10, r.bottom - 10, g.cards_gather.rct.left + 10, g.cards_gather.rct.top + 10);
        assertEquals("8", top(g));
        Play.tapCard(g, last(g, 1));
        Play.tapCard(g, last(g, 3));
        Play.tapCard(g, last(g, 3));
        Play.tapCard(g, last(g, 2));
        Play.waitUntil(() -> act.findViewById(R.id.mainlayout1) instanceof __EndGameLayout);
        Play.waitUntil(() -> act.Select_Field(6, "RANDOM_WIN") == wins + 1);
    }

    @Test
    public void leavingAndComingBackKeepsTheGameAndItsUndo() throws Exception {
        GameActivity act = Start.launch();
        __GameGolf g = open(act);
        Play.tap(g, g.cards_pack.rct.left + 5, g.cards_pack.rct.top + 5);
        String waste = top(g);
        String column = last(g, 3).cardText;

        // Rebuilds the game layout. Since the save was not removed, the turned stock card and the
        // columns must come back.
        act.StartGame(6, 1);
        __GameGolf back = act.findViewById(R.id.mainlayout1);
        assertNotSame(g, back);
        assertEquals(waste, top(back));
        assertEquals(column, last(back, 3).cardText);
        // One stock turn leaves 15 of the 16 cards.
        assertEquals(15, back.cards_pack.size());

        // Undo called directly on the layout restores the turn from the saved history, bringing
        // the move count back to 0.
        back.MenuClick(4);
        assertEquals(16, back.cards_pack.size());
        assertEquals(0, back.moves);
    }

    /** Opens tile 6 on a new deal: a game saved by an earlier test would be restored. */
    private static __GameGolf open(GameActivity act) throws InterruptedException {
        // Removes the key under which the game is saved.
        SharedPref.instance().removeValue("golf");
        return (__GameGolf) Play.open(act, 6);
    }

    /** Lays the game's cards out anew: one waste card, columns by rank top to bottom, the rest in the stock under stockTop. */
    private static void arrange(__GameGolf g, String waste, String stockTop, String... cols) {
        List<_CardClass> all = new ArrayList<>();
        List<CardList> piles = new ArrayList<>(g.cards_plot);
        piles.add(g.cards_pack);
        piles.add(g.cards_gather);
        for (CardList pile : piles) {
            all.addAll(pile);
            pile.clear();
        }
        g.cards_gather.addCard(take(all, waste));
        for (int i = 0; i < cols.length; i++) {
            for (String rank : cols[i].split(" ")) g.cards_plot.get(i).addCard(take(all, rank));
        }
        // Moving the stock-top card to the end of the list makes it the last card added to the
        // stock, which puts it on top.
        all.add(take(all, stockTop));
        for (_CardClass cd : all) {
            // take() turned every card face up, so the stock cards are turned face down here.
            cd.SetVisible(0, false);
            g.cards_pack.addCard(cd);
        }
        // Redraws with the new layout.
        g.invalidate();
    }

    private static _CardClass take(List<_CardClass> all, String rank) {
        // Removing during the for-each is safe only because the method returns at once, before the
        // iterator advances.
        for (_CardClass cd : all) {
            if (cd.cardText.equals(rank)) {
                all.remove(cd);
                cd.SetVisible(1, false);
                return cd;
            }
        }
        throw new AssertionError(rank);
    }

    private static _CardClass last(CardList list) {
        return list.get(list.size() - 1);
    }

    private static _CardClass last(__GameGolf g, int col) {
        return last(g.cards_plot.get(col));
    }

    private static String top(__GameGolf g) {
        return last(g.cards_gather).cardText;
    }
}
