/*
 * Plays Forty Thieves (game 7) through the app's real touch handling and menu. The private piles
 * are read by reflection, and the table is rebuilt by hand into a position that is nearly won.
 * Each test first launches and then removes the saved game, because the SharedPref singleton keeps
 * state between tests. The tests cover the deal's card counts and the start counter, the legality
 * and scoring of moves, undo of a stock turn, the win counter, and restoring a game with its undo
 * after leaving the game.
 */
package com.bp.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Forty Thieves (game 7) played through the app's own grid, touch handling and menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FortyThievesTest {

    @SuppressWarnings("unchecked")
    private static <T> T pile(__GameLayout game, String name) throws Exception {
        // getDeclaredField looks only at __GameFortyThieves itself, so the name must be a field
        // declared there and not one inherited from a superclass.
        Field f = __GameFortyThieves.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(game);
    }

    /**
     * Card and pile centres serve as the touch points for taps and drags.
     */
    private static float cx(_CardClass c) { return (c.cardRect.left + c.cardRect.right) / 2f; }
    private static float cy(_CardClass c) { return (c.cardRect.top + c.cardRect.bottom) / 2f; }
    private static float cx(CardList l) { return (l.rct.left + l.rct.right) / 2f; }
    private static float cy(CardList l) { return (l.rct.top + l.rct.bottom) / 2f; }
    /**
     * The top card is the last element of the list.
     */
    private static _CardClass top(CardList l) { return l.get(l.size() - 1); }

    /**
     * Removes and returns the first card with this rank text and suit. The failure message joins
     * the two, for example "K0".
     */
    private static _CardClass take(List<_CardClass> cards, String text, int suit) {
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).cardText.equals(text) && cards.get(i).cardType == suit) return cards.remove(i);
        }
        throw new AssertionError(text + suit);
    }

    /** SharedPref is a static singleton, so a save left by an earlier test would be loaded. */
    private static GameActivity launch() throws InterruptedException {
        GameActivity act = Start.launch();
        SharedPref.instance().removeValue("fortythieves");
        return act;
    }

    @Test
    public void tileSevenDealsFortyFaceUpAndSixtyFourInTheStock() throws Exception {
        GameActivity act = launch();
        // Timer mode 1 makes the clock start, which the final wait checks.
        SharedPref.instance().setValue("solitaiere_TimerMode", 1);
        // The start counter is read before opening so the test can wait for it to rise by exactly
        // one.
        int started = act.Select_Field(7, "RANDOM_STARTED");
        __GameLayout game = Play.open(act, 7);
        assertTrue(game instanceof __GameFortyThieves);
        ArrayList<CardList> plot = pile(game, "cards_plot");
        CardList pack = pile(game, "cards_pack");
        // 10 columns of 4 cards plus 64 in the stock make 104 cards: 52 distinct rank-and-suit
        // keys, each seen exactly twice.
        assertEquals(10, plot.size());
        Map<String, Integer> copies = new HashMap<>();
        for (CardList column : plot) {
            assertEquals(4, column.size());
            for (_CardClass c : column) {
                assertEquals(1, c.GetVisible());
                copies.merge(c.cardText + c.cardType, 1, Integer::sum);
            }
        }
        assertEquals(64, pack.size());
        for (_CardClass c : pack) copies.merge(c.cardText + c.cardType, 1, Integer::sum);
        assertEquals(52, copies.size());
        assertTrue(copies.values().stream().allMatch(n -> n == 2));
        // The counter is updated asynchronously, so the test polls for it instead of asserting at
        // once.
        Play.waitUntil(() -> act.Select_Field(7, "RANDOM_STARTED") == started + 1);
        Play.waitUntil(() -> game.time_game_start > 0);
    }

    @Test
    public void touchesMoveOneCardBySuitTurnTheStockUndoAndWin() throws Exception {
        GameActivity act = launch();
        int wins = act.Select_Field(7, "RANDOM_WIN");
        __GameLayout game = Play.open(act, 7);
        // No clock, so the score is only what the moves earn.
        game.CancelTimer();
        ArrayList<CardList> plot = pile(game, "cards_plot");
        ArrayList<CardList> gather = pile(game, "cards_gather");
        CardList pack = pile(game, "cards_pack");
        CardList waste = pile(game, "cards_pack_flipped");

        // Nearly won: foundations hold all but J, Q, K of suit 0 and Q, K of suit 1.
        List<_CardClass> cards = new ArrayList<>();
        for (CardList l : plot) { cards.addAll(l); l.clear(); }
        cards.addAll(pack);
        pack.clear();
        for (_CardClass c : cards) c.SetVisible(1, false);
        List<String> ranks = act._BE.AllCardsList;
        // Foundation f takes suit f % 4. Foundation 0 stops at rank index 9, foundation 1 at 10,
        // and the rest at 12, so 10 + 11 + 6 * 13 = 99 cards go home and five are left.
        for (int f = 0; f < 8; f++) {
            int last = f == 0 ? 9 : f == 1 ? 10 : 12;
            for (int r = 0; r <= last; r++) gather.get(f).addCard(take(cards, ranks.get(r), f % 4));
        }
        _CardClass k0 = take(cards, "K", 0), q0 = take(cards, "Q", 0), j0 = take(cards, "J", 0);
        _CardClass k1 = take(cards, "K", 1), q1 = take(cards, "Q", 1);
        assertTrue(cards.isEmpty());
        plot.get(0).addCard(k0);
        plot.get(0).addCard(q0);
        plot.get(1).addCard(j0);
        plot.get(3).addCard(k1);
        // Q1 goes into the stock face down, as the only card there.
        q1.SetVisible(0, false);
        pack.addCard(q1);

        // Two cards at once (K0 under Q0) to an empty column: refused.
        Play.drag(game, cx(k0), k0.cardRect.top + 5, cx(plot.get(2)), cy(plot.get(2)));
        assertEquals(2, plot.get(0).size());
        assertEquals(0, plot.get(2).size());
        // Q0 on K1 is off suit: refused.
        Play.drag(game, cx(q0), cy(q0), cx(k1), cy(k1));
        assertEquals(1, plot.get(3).size());
        assertSame(q0, top(plot.get(0)));
        // Refused drags do not count as moves.
        assertEquals(0, game.moves);
        // J0 on Q0, then on to an empty column.
        Play.drag(game, cx(j0), cy(j0), cx(q0), cy(q0));
        assertSame(j0, top(plot.get(0)));
        assertEquals(0, plot.get(1).size());
        Play.drag(game, cx(j0), cy(j0), cx(plot.get(2)), cy(plot.get(2)));
        assertSame(j0, top(plot.get(2)));

        // Turn the stock, undo it, turn it again; the empty stock does not redeal.
        Play.tap(game, cx(pack), cy(pack));
        assertSame(q1, top(waste));
        assertEquals(0, pack.size());
        // Menu item 4 is undo; it puts Q1 back into the stock face down.
        Play.tapMenu(act, 4);
        assertSame(q1, top(pack));
        assertEquals(0, q1.GetVisible());
        assertEquals(0, waste.size());
        Play.tap(game, cx(pack), cy(pack));
        Play.tap(game, cx(pack), cy(pack));
        assertSame(q1, top(waste));
        // J0 onto Q0, J0 onto the empty column and the turn make 3 moves. The undo takes one away,
        // the second turn brings it back to 3, and the tap on the empty stock adds nothing.
        assertEquals(3, game.moves);

        // The waste card builds on K1 (+5), then taps send the five cards home (+10 each).
        Play.drag(game, cx(waste), cy(waste), cx(k1), cy(k1));
        assertSame(q1, top(plot.get(3)));
        for (_CardClass c : new _CardClass[] {j0, q0, k0, q1, k1}) Play.tap(game, cx(c), cy(c));
        // 5 for the waste card onto K1 plus 5 * 10 for the cards sent home gives 55.
        assertEquals(55, game.score);
        Play.waitUntil(() -> act.findViewById(R.id.mainlayout1) instanceof __EndGameLayout);
        Play.waitUntil(() -> act.Select_Field(7, "RANDOM_WIN") == wins + 1);
        // Winning removes the saved game.
        assertEquals("", SharedPref.instance().getValue("fortythieves", ""));
    }

    @Test
    public void leavingAndComingBackRestoresTheGame() throws Exception {
        GameActivity act = launch();
        __GameLayout game = Play.open(act, 7);
        CardList pack = pile(game, "cards_pack");
        Play.tap(game, cx(pack), cy(pack));
        _CardClass turned = top((CardList) pile(game, "cards_pack_flipped"));

        ((_InGameMenu) act.findViewById(R.id.Menu)).SubMenuClick(6);
        Play.waitUntil(() -> act.findViewById(R.id.GameMenu) != null
                && ((_GameMenu) act.findViewById(R.id.GameMenu)).getChildCount() > 7);
        __GameLayout back = Play.open(act, 7);
        assertNotSame(game, back);
        CardList waste = pile(back, "cards_pack_flipped");
        assertEquals(1, waste.size());
        assertEquals(turned.cardText + turned.cardType, top(waste).cardText + top(waste).cardType);
        // One turn leaves 63 cards in the stock. The move count and undo are restored too, since
        // the undo brings back 64 cards and an empty waste.
        assertEquals(63, ((CardList) pile(back, "cards_pack")).size());
        assertEquals(1, back.moves);
        Play.tapMenu(act, 4);
        assertEquals(64, ((CardList) pile(back, "cards_pack")).size());
        assertEquals(0, waste.size());
    }
}
