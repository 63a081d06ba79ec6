/*
 * Robolectric tests for the Klondike tiles 0 and 1. They check the deal, drawing one or three
 * cards per stock tap with undo, recycling and restart, drag rules, undo and auto finish, scoring
 * by the source pile, and the new-game dialog with its statistics. Several tests build a position
 * by clearing piles and adding cards directly, then play moves through touch events. The private
 * helpers read piles by index, pick cards by rank and suit, and tap or drag at pile centres
 * through Play, which lets app time pass after each gesture.
 */
package com.bp.solitaire;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Klondike (tiles 0 and 1) driven through the grid, its touch handling, its menu and its dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KlondikeTest {

    /**
     * Tableau column i, 0 to 6, cast from the untyped list the game returns.
     */
    private static CardList plot(__GameSolitaire g, int i) {
        return (CardList) __GameSolitaire.getCardsPlot(g).get(i);
    }

    /**
     * Foundation i, 0 to 3, and the tests fill foundation s with suit s.
     */
    private static CardList gather(__GameSolitaire g, int i) {
        return (CardList) __GameSolitaire.getCardsGather(g).get(i);
    }

    /** The card of rank index r (0 = A) and suit s; suits 1 and 2 are red. */
    private static _CardClass card(int r, int s) {
        // Cards sit rank by rank with four suits each, so rank 11 of suit 1 is at index 11 * 4 + 1
        // = 45.
        return _BitmapEngine.cards.get(r * 4 + s);
    }

    /** Column i holds i+1 cards with only the last face up, the stock the other 24; returns the deal. */
    private static String assertDealt(__GameSolitaire g) {
        // Text and type of every card, columns first and then the stock, so two deals can be
        // compared as one string.
        StringBuilder deal = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            assertEquals(i + 1, plot(g, i).size());
            for (int j = 0; j <= i; j++) {
                assertEquals(j == i ? 1 : 0, plot(g, i).get(j).GetVisible());
                deal.append(plot(g, i).get(j).cardText).append(plot(g, i).get(j).cardType);
            }
        }
        for (_CardClass c : __GameSolitaire.getCardsPack(g)) deal.append(c.cardText).append(c.cardType);
        // The seven columns take 1 + 2 + ... + 7 = 28 cards, which leaves 52 - 28 = 24 for the
        // stock.
        assertEquals(24, __GameSolitaire.getCardsPack(g).size());
        return deal.toString();
    }

    private static void tapStock(__GameSolitaire g) throws InterruptedException {
        CardList pack = __GameSolitaire.getCardsPack(g);
        // Aims at the centre of the pile's rect so the tap lands inside it whatever its size.
        Play.tap(g, (pack.rct.left + pack.rct.right) / 2f, (pack.rct.top + pack.rct.bottom) / 2f);
    }

    private static void drag(__GameSolitaire g, _CardClass c, CardList to) throws InterruptedException {
        // The drag starts at the card's centre and ends horizontally centred on the target, half a
        // card height below its top edge.
        Play.drag(g, c.cardRect.left + g.card_width / 2f, c.cardRect.top + g.card_height / 2f,
                (to.rct.left + to.rct.right) / 2f, to.rct.top + g.card_height / 2f);
    }

    private static void waitStat(GameActivity act, String field, int value) throws InterruptedException {
        // Polls game 0's statistic instead of checking it once, so a value written after the move
        // finishes still passes.
        Play.waitUntil(() -> act.Select_Field(0, field) == value);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tilesDealDrawOneOrThreeAndRestore() throws Exception {
        GameActivity act = Start.launch();
        __GameSolitaire g = (__GameSolitaire) Play.open(act, 0);
        assertDealt(g);
        Bitmap screen = Start.screenshot(act, "klondike.png");    // a face-up top is light there, a back dark red
        _SerRect top = plot(g, 0).get(0).cardRect;
        // Column 0's one card is face up, so the pixel a tenth of a card in from its left edge, at
        // mid-height, must have green above 200.
        assertTrue(Color.green(screen.getPixel(top.left + top.width() / 10, (top.top + top.bottom) / 2)) > 200);
        // Tile 0 draws one card per tap, taking the stock from 24 to 23 with 1 move, and Back
        // undoes both.
        tapStock(g);
        assertEquals(23, __GameSolitaire.getCardsPack(g).size());
        assertEquals(1, g.moves);
        Play.back(act);
        assertEquals(24, __GameSolitaire.getCardsPack(g).size());
        assertEquals(0, g.moves);

        // Resetting the content view brings back the main grid, so tile 1 can be opened in the
        // same activity.
        act.setContentView(R.layout.activity_main);
        g = (__GameSolitaire) Play.open(act, 1);
        String deal = assertDealt(g);
        assertNotNull(g.timer_view);
        // Tile 1 draws three at a time, so 8 taps take the stock from 24 to 0. The ninth tap
        // recycles all 24 and counts as the ninth move.
        for (int i = 0; i < 8; i++) tapStock(g);
        assertEquals(0, __GameSolitaire.getCardsPack(g).size());
        tapStock(g);
        assertEquals(24, __GameSolitaire.getCardsPack(g).size());
        assertEquals(9, g.moves);

        act.setContentView(R.layout.activity_main);
        _CardClass hidden = plot(g, 6).get(0);      // a flip with no game on screen ends at once
        // Showing the card must leave it enabled and not flipping. It is hidden again so the
        // reopened game finds the deal unchanged.
        hidden.SetVisible(1, true);
        assertEquals(0, hidden.disabled);
        assertFalse(hidden.isfliping);
        hidden.SetVisible(0, false);
        // Reopening tile 1 must bring back the same game, with a full stock and 9 moves.
        g = (__GameSolitaire) Play.open(act, 1);
        assertEquals(24, __GameSolitaire.getCardsPack(g).size());
        assertEquals(9, g.moves);
        CardList pack = __GameSolitaire.getCardsPack(g);
        long t = SystemClock.uptimeMillis();      // Restart while the drawn cards still move
        Play.touch(g, t, MotionEvent.ACTION_DOWN, pack.rct.left + 5, pack.rct.top + 5);
        Play.touch(g, t + 50, MotionEvent.ACTION_UP, pack.rct.left + 5, pack.rct.top + 5);
        ((_InGameMenu) act.findViewById(R.id.Menu)).SubMenuClick(3);
        Play.settle(1500);
        ((_InGameMenu) act.findViewById(R.id.Menu)).SubMenuClick(3);
        // Slot 3 was clicked twice on _InGameMenu, first while the cards still moved and then
        // after settling. The game must come back at 0 moves with the deal recorded when tile 1
        // was first opened.
        assertEquals(0, g.moves);
        assertEquals(deal, assertDealt(g));

        __GameSolitaire vegas = g;                  // a Vegas recycle keeps the score below 0
        vegas.NewGame();
        ListView list = (ListView) vegas.Bl.getChildAt(0);
        Play.settle(100);
        // Item 2 of the new-game list starts the deal the rest of this test plays.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Play.waitUntil(() -> vegas.clickable && act.MovingCards.size() == 0);
        // Nine taps draw all 24 cards in threes and recycle them. The score must stay at -52, and
        // no _DragCards view may be left among the game's children.
        for (int i = 0; i < 9; i++) tapStock(vegas);
        assertEquals(24, __GameSolitaire.getCardsPack(vegas).size());
        assertEquals(-52, vegas.score);
        for (int i = 0; i < vegas.getChildCount(); i++) assertFalse(vegas.getChildAt(i) instanceof _DragCards);
    }

    @Test
    public void rulesUndoAndAutoFinishToWin() throws Exception {
        GameActivity act = Start.launch();
        __GameSolitaire g = (__GameSolitaire) Play.open(act, 0);
        // Wins are read first, so the final check can expect exactly one more.
        int wins = act.Select_Field(0, "WIN_WIN");
        // Foundations hold A..J of each suit; Q and K are left face up on the tableau, column 2 empty.
        __GameSolitaire.getCardsPack(g).clear();
        for (int i = 0; i < 7; i++) plot(g, i).clear();
        for (int s = 0; s < 4; s++) {
            gather(g, s).clear();
            for (int r = 0; r < 11; r++) gather(g, s).addCard(card(r, s));
        }
        // Pairs are rank then suit, so {12, 0} is the king of suit 0 and {11, 1} the queen of suit
        // 1. Column 4 holds a king with a queen on it, and column 2 is empty.
        int[][] cols = {{12, 0}, {11, 1}, {}, {12, 1}, {12, 2, 11, 0}, {12, 3, 11, 2}, {11, 3}};
        for (int i = 0; i < 7; i++)
            for (int k = 0; k < cols[i].length; k += 2) {
                card(cols[i][k], cols[i][k + 1]).SetVisible(1, false);
                plot(g, i).addCard(card(cols[i][k], cols[i][k + 1]));
            }

        Play.tapMenu(act, 3);               // the hint only shows Q of hearts to K of spades
        // Column 1 still holds its one card, so the hint moved nothing.
        assertEquals(1, plot(g, 1).size());
        drag(g, card(11, 1), plot(g, 3));   // red Q on red K
        drag(g, card(11, 1), plot(g, 2));   // Q to an empty column
        // Neither drop is legal, so the queen stays in column 1 and no move counts.
        assertEquals(1, plot(g, 1).size());
        assertEquals(0, g.moves);
        // A red queen on the black king is legal and counts one move, and slot 4 undoes it.
        drag(g, card(11, 1), plot(g, 0));   // red Q on black K
        assertEquals(2, plot(g, 0).size());
        assertEquals(1, g.moves);
        Play.tapMenu(act, 4);
        assertEquals(1, plot(g, 0).size());
        assertEquals(1, plot(g, 1).size());
        assertEquals(0, g.moves);

        drag(g, card(12, 1), plot(g, 2));   // K to an empty column
        assertEquals(1, plot(g, 2).size());
        drag(g, card(11, 3), gather(g, 0)); // Q of clubs on spades
        drag(g, card(12, 0), gather(g, 0)); // K on J
        // Both drops onto foundation 0 fail, so it keeps its 11 cards. Tapping the queen of suit 3
        // then sends it to foundation 3, making 12 cards and the second move.
        assertEquals(11, gather(g, 0).size());
        Play.tap(g, card(11, 3).cardRect.left + g.card_width / 2f, card(11, 3).cardRect.top + g.card_height / 2f);
        assertEquals(12, gather(g, 3).size());
        assertEquals(2, g.moves);

        // Now that every card left is face up, the menu offers item q. Seven cards remain (K0, Q1,
        // K1, K2, Q0, K3, Q2), so auto finish adds 7 moves to the 2 already made, for 9.
        assertTrue(((_InGameMenu) act.findViewById(R.id.Menu)).menu_items.contains("q"));
        Play.tapMenu(act, 5);
        Play.waitUntil(() -> act.findViewById(R.id.mainlayout1) instanceof __EndGameLayout);
        assertEquals(9, ((__EndGameLayout) act.findViewById(R.id.mainlayout1)).moves);
        waitStat(act, "WIN_WIN", wins + 1);
    }

    @Test
    public void dragsScoreByTheirSourcePile() throws Exception {
        GameActivity act = Start.launch();
        __GameSolitaire g = (__GameSolitaire) Play.open(act, 0);
        // Spades A..J on a foundation, the other three empty; lone kings in columns 0 and 1; the
        // stock holds only the Q of hearts.
        __GameSolitaire.getCardsPack(g).clear();
        for (int i = 0; i < 7; i++) plot(g, i).clear();
        for (int s = 0; s < 4; s++) gather(g, s).clear();
        for (int r = 0; r < 11; r++) gather(g, 0).addCard(card(r, 0));
        for (int i = 0; i < 2; i++) {
            // Suit 3 * i gives suit 0 in column 0 and suit 3 in column 1, both black.
            card(12, 3 * i).SetVisible(1, false);
            plot(g, i).addCard(card(12, 3 * i));
        }
        // The queen goes face down into an otherwise empty stock, and one tap draws it alone onto
        // the waste.
        card(11, 1).SetVisible(0, false);
        __GameSolitaire.getCardsPack(g).addCard(card(11, 1));
        tapStock(g);
        Play.waitUntil(() -> act.MovingCards.size() == 0);
        // Starting from 100, the three drags below must give 105, 105 and 90.
        g.score = 100;

        drag(g, card(11, 1), plot(g, 0));   // the emptied waste scores as a tap: +5
        assertEquals(2, plot(g, 0).size());
        assertEquals(105, g.score);
        drag(g, card(12, 3), plot(g, 2));   // a column emptied onto an empty one: 0
        assertEquals(1, plot(g, 2).size());
        assertEquals(105, g.score);
        drag(g, card(10, 0), plot(g, 0));   // off a foundation: -15
        assertEquals(3, plot(g, 0).size());
        assertEquals(90, g.score);
    }

    @Test
    public void newGameDialogModes() throws Exception {
        GameActivity act = Start.launch();
        __GameSolitaire g = (__GameSolitaire) Play.open(act, 0);
        // Counters are read first so the checks below test increments, not absolute values.
        int total = act.Select_Field(0, "TOTALGAMES");
        int random = act.Select_Field(0, "RANDOM_STARTED");
        int vegas = act.Select_Field(0, "VEGAS_STARTED");
        // Rows 0, 2 and 3 are chosen in turn, and each deal must settle before the next NewGame
        // opens the list.
        for (int row : new int[] {0, 2, 3}) {
            g.NewGame();
            ListView list = (ListView) g.Bl.getChildAt(0);
            Play.settle(100);
            list.performItemClick(list.getChildAt(row), row, row);
            Play.waitUntil(() -> g.clickable && act.MovingCards.size() == 0);
        }
        // The last choice leaves cards_mode 2, a score of -52 and a fresh deal. The counters must
        // show 2 more total games, 1 more random start and 1 more Vegas start, with VEGAS_SCORE at
        // 0.
        assertEquals(2, g.cards_mode);
        assertEquals(-52, g.score);
        assertDealt(g);
        waitStat(act, "TOTALGAMES", total + 2);
        waitStat(act, "RANDOM_STARTED", random + 1);
        waitStat(act, "VEGAS_STARTED", vegas + 1);
        waitStat(act, "VEGAS_SCORE", 0);
    }
}
