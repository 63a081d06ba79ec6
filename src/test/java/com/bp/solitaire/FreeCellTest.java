package com.bp.solitaire;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** FreeCell (tile 2) driven through the grid, its touch handling and its menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FreeCellTest {

    private static CardList plot(__GameFreeCell g, int i) {
        return (CardList) __GameFreeCell.getCardsPlot(g).get(i);
    }

    private static CardList gather(__GameFreeCell g, int i) {
        return (CardList) __GameFreeCell.getCardsGather(g).get(i);
    }

    private static CardList cell(__GameFreeCell g, int i) {
        return (CardList) __GameFreeCell.getCardsFreecell(g).get(i);
    }

    /** The card of rank index r (0 = A) and suit s; suits 1 and 2 are red. */
    private static _CardClass card(int r, int s) {
        return _BitmapEngine.cards.get(r * 4 + s);
    }

    /** Columns of 7,7,7,7,6,6,6,6 face-up cards, nothing else dealt; returns the deal as text. */
    private static String assertDealt(__GameFreeCell g) {
        StringBuilder deal = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            assertEquals(i < 4 ? 7 : 6, plot(g, i).size());
            for (_CardClass c : plot(g, i)) {
                assertEquals(1, c.GetVisible());
                deal.append(c.cardText).append(c.cardType);
            }
            deal.append('|');
        }
        for (int i = 0; i < 4; i++) deal.append(cell(g, i).size()).append(gather(g, i).size());
        return deal.toString();
    }

    /** Drags c (and the cards above it) from near its top edge onto the top card of to. */
    private static void drag(__GameFreeCell g, _CardClass c, CardList to) throws InterruptedException {
        Play.drag(g, c.cardRect.left + g.card_width / 2f, c.cardRect.top + 10,
                (to.rct.left + to.rct.right) / 2f, to.rct.bottom - g.card_height / 2f);
    }

    @Test
    public void rulesUndoAndAutoFinishToWin() throws Exception {
        GameActivity act = Start.launch();
        SharedPref.instance().removeValue("freecell");
        int wins = act.Select_Field(2, "RANDOM_WIN");
        __GameFreeCell g = (__GameFreeCell) Play.open(act, 2);
        assertDealt(g);

        // Foundations hold A..9 of suits 0-2 and A..8 of suit 3; one free cell is empty.
        for (int i = 0; i < 8; i++) plot(g, i).clear();
        for (int s = 0; s < 4; s++) {
            cell(g, s).clear();
            gather(g, s).clear();
            for (int r = 0; r < (s < 3 ? 9 : 8); r++) gather(g, s).addCard(card(r, s));
        }
        int[][] cols = {{12, 0, 11, 1, 10, 0}, {12, 1, 11, 0, 10, 1}, {12, 3}, {12, 2}, {9, 0},
                {11, 2, 10, 3, 9, 2}, {9, 3}, {8, 3}};
        for (int i = 0; i < 8; i++)
            for (int k = 0; k < cols[i].length; k += 2) plot(g, i).addCard(card(cols[i][k], cols[i][k + 1]));
        cell(g, 0).addCard(card(9, 1));
        cell(g, 1).addCard(card(11, 3));
        cell(g, 2).addCard(card(10, 2));

        drag(g, card(11, 2), plot(g, 2));   // run of 3, room for 2
        drag(g, card(9, 0), plot(g, 3));    // black 10 on red K
        assertEquals(3, plot(g, 5).size());
        assertEquals(1, plot(g, 4).size());
        assertEquals(0, g.moves);

        drag(g, card(8, 3), cell(g, 3));    // to the free cell
        assertEquals(1, cell(g, 3).size());
        assertEquals(0, plot(g, 7).size());
        CardList c3 = cell(g, 3);
        Play.tap(g, (c3.rct.left + c3.rct.right) / 2f, (c3.rct.top + c3.rct.bottom) / 2f);
        assertEquals(9, gather(g, 3).size()); // tapped home
        assertTrue(g.score > 0);
        drag(g, card(11, 2), plot(g, 2));   // 1 free cell and 1 empty column give room for 4
        assertEquals(4, plot(g, 2).size());
        drag(g, card(9, 1), plot(g, 0));    // red 10 on black J
        assertEquals(4, plot(g, 0).size());
        assertEquals(4, g.moves);
        Play.tapMenu(act, 4);
        assertEquals(3, plot(g, 0).size());
        assertEquals(1, cell(g, 0).size());
        assertEquals(3, g.moves);

        Play.tapMenu(act, 5);
        Play.waitUntil(() -> act.findViewById(R.id.mainlayout1) instanceof __EndGameLayout);
        assertEquals(3 + 16, ((__EndGameLayout) act.findViewById(R.id.mainlayout1)).moves);
        Play.waitUntil(() -> act.Select_Field(2, "RANDOM_WIN") == wins + 1);
    }

    @Test
    public void leavingSavesAndComingBackRestoresWithUndo() throws Exception {
        GameActivity act = Start.launch();
        SharedPref.instance().removeValue("freecell");
        __GameFreeCell g = (__GameFreeCell) Play.open(act, 2);
        String deal = assertDealt(g);
        _CardClass top = plot(g, 0).get(6);
        drag(g, top, cell(g, 0));
        assertEquals(1, g.moves);

        act.setContentView(R.layout.activity_main);
        g = (__GameFreeCell) Play.open(act, 2);
        assertEquals(1, g.moves);
        assertEquals(6, plot(g, 0).size());
        assertEquals(top.cardText + top.cardType, cell(g, 0).get(0).cardText + cell(g, 0).get(0).cardType);
        Play.back(act);
        assertEquals(0, g.moves);
        assertEquals(deal, assertDealt(g));
    }
}
