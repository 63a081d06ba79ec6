/*
 * Renders a card face and a card back into offscreen bitmaps through the running game's engine and
 * checks their pixels, using Robolectric's native graphics. It then stores a different card back
 * and background in SharedPref, resets the engine's static choices, and relaunches. The relaunch
 * must show the stored look. Pixel checks compare single sample points against the source art,
 * within a small colour tolerance.
 */
package com.bp.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapEngineTest {

    @Test
    public void drawsTheChosenLookAndReadsItBackAfterRestart() throws Exception {
        GameActivity act = Start.launch();
        _BitmapEngine be = act._BE;
        Rect card = new Rect(0, 0, 200, 270);

        Bitmap face = Bitmap.createBitmap(200, 270, Bitmap.Config.ARGB_8888);
        // Under the rank * 4 + suit order that the FreeCell test's card helper assumes, index 50
        // is rank index 12 with suit 2.
        _CardClass kingOfDiamonds = _BitmapEngine.cards.get(50);
        be.DrawCard(new Canvas(face), card, kingOfDiamonds, false);
        // The checks need over 100 pixels of the card's exact colour, first in the top-left 100x80
        // region (the rank) and then in the top-right region (the suit).
        assertTrue("rank", count(face, new Rect(0, 0, 100, 80), kingOfDiamonds.cardColor) > 100);
        assertTrue("suit", count(face, new Rect(110, 0, 200, 80), kingOfDiamonds.cardColor) > 100);
        // A fresh launch is expected to use card back 1 and background 0.
        assertBackAndBackground(act, 1, 0);

        // Saved under the keys __GameLayout.SaveSettings and _BackgroundLayout.SaveSettings use.
        SharedPref.instance().setValue("card_back", 3);
        SharedPref.instance().setValue("BGID", 2);
        // The statics are set back to the defaults so that the relaunch can only reach 3 and 2 by
        // reading the stored preferences.
        _BitmapEngine.CardBackID = 1;
        _BitmapEngine.BGID = 0;

        assertBackAndBackground(Start.launch(), 3, 2);
    }

    private static void assertBackAndBackground(GameActivity act, int backId, int bgId) {
        Bitmap back = Bitmap.createBitmap(200, 270, Bitmap.Config.ARGB_8888);
        act._BE.DrawCardBack(new Canvas(back), new Rect(0, 0, 200, 270), _BitmapEngine.cards.get(0), false);
        Bitmap backArt = _BitmapEngine.GetBitmap("card_backs/" + backId + ".jpg", act, 1);
        // Compares one point of the card-back art file with the centre of the 200x270 back that
        // was drawn.
        assertSimilar(backArt.getPixel(32, 43), back.getPixel(100, 135));

        Bitmap bg = act._BE.bg;
        // The background bitmap must match the screen size exactly.
        assertEquals(act._BE.ScreenWidth, bg.getWidth());
        assertEquals(act._BE.ScreenHeight, bg.getHeight());
        Bitmap bgArt = _BitmapEngine.GetBitmap("main_interface/" + bgId + ".webp", act, 1);
        assertSimilar(bgArt.getPixel(45, 80), bg.getPixel(bg.getWidth() / 2, bg.getHeight() / 2));
    }

    private static void assertSimilar(int expected, int actual) {
        // Passes when the summed absolute red, green and blue differences stay below 30, ignoring
        // alpha. For example, differences of 10, 10 and 9 give 29 and pass.
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual),
                Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                        + Math.abs(Color.blue(expected) - Color.blue(actual)) < 30);
    }

    /**
     * Counts only exact colour matches, so blended edge pixels are left out; the rectangle's right
     * and bottom edges are exclusive.
     */
    private static int count(Bitmap b, Rect r, int color) {
        int n = 0;
        for (int x = r.left; x < r.right; x++)
            for (int y = r.top; y < r.bottom; y++)
                if (b.getPixel(x, y) == color)
                    n++;
        return n;
    }
}
