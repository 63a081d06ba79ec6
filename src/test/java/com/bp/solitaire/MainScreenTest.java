/*
 * Robolectric tests of the main screen: opening a game from the tile grid, the grid's column count
 * in each orientation, and the bottom buttons, found by their label. The buttons cover backgrounds
 * and colour schemes, language, music, mail, rating and exit. Choices are checked again in a
 * second launched activity, which must read them back from SharedPref. After each test the stored
 * preferences are cleared, so every test begins as a fresh install.
 */
package com.bp.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's grid and bottom buttons, from the start and across a restart of the activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenTest {

    @After
    public void freshInstall() {
        // commit writes the cleared preferences at once, before the next test reads them.
        SharedPref.instance().sharedPrefEditor.clear().commit();
    }

    /**
     * Scans only the direct children of MainGraphicsView for a _Button whose text equals text, and
     * returns null when none matches.
     */
    private static _Button button(GameActivity act, String text) {
        ViewGroup main = act.findViewById(R.id.MainGraphicsView);
        for (int i = 0; i < main.getChildCount(); i++)
            if (main.getChildAt(i) instanceof _Button && text.equals(((_Button) main.getChildAt(i)).getText().toString()))
                return (_Button) main.getChildAt(i);
        return null;
    }

    private static void pickColour(int index) {
        // The palette lays out colours in rows of five, so index 1 is row 0, column 1 and index 15
        // is row 3, column 0.
        ViewGroup palette = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) palette.getChildAt(index / 5)).getChildAt(index % 5).performClick();
    }

    @Test
    public void tileStartsItsGameAfter700msAndBackComesHomeThenAsksToExit() throws Exception {
        GameActivity act = Start.launch();
        // lets the first-run welcome (700 ms after start) come up first, so its timing stays apart
        Play.settle(1000);
        _GameMenu grid = act.findViewById(R.id.GameMenu);
        // Portrait at 360dp wide must give 3 columns.
        assertEquals(3, grid.getNumColumns());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // The button sound must be loaded as soon as the tile is clicked.
        assertNotNull("button sound", GameActivity.getSounds(act).get(R.raw.but));
        Play.settle(600);
        // At 600 ms the game must not yet be shown, and it then has to appear as a __GameSolitaire
        // for tile 1.
        assertNull(act.findViewById(R.id.mainlayout1));
        Play.waitUntil(() -> act.findViewById(R.id.mainlayout1) instanceof __GameSolitaire);
        __GameLayout game = act.findViewById(R.id.mainlayout1);
        Play.waitUntil(() -> game.clickable);

        // Back from a game returns to the grid, and Back on the grid shows the exit question.
        Play.back(act);
        assertNotNull(act.findViewById(R.id.GameMenu));
        Play.back(act);
        assertEquals(act.getString(R.string.exit_msg), Play.dialogText());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-xhdpi")
    public void gridHasSixColumnsInLandscape() throws Exception {
        GameActivity act = Start.launch();
        // Landscape at 640dp wide must give 6 columns.
        assertEquals(6, ((_GameMenu) act.findViewById(R.id.GameMenu)).getNumColumns());
    }

    @Test
    public void backgroundAndColoursAreChosenSavedAndReadBack() throws Exception {
        GameActivity act = Start.launch();
        // Button x opens the background panel, whose fifth child is the colour swatch, starting
        // out as bg_default.
        button(act, "x").performClick();
        ViewGroup panel = ((_BackgroundLayout) act.findViewById(R.id.MainGraphicsView)).Bl;
        TextView swatch = (TextView) panel.getChildAt(4);
        assertEquals(act.getColor(R.color.bg_default), ((ColorDrawable) swatch.getBackground()).getColor());
        // Background 3 is picked, then the swatch opens the palette, and colour 1 must set
        // 0xFFE91E63 on it.
        Play.pick(act.findViewById(R.id.bg_grid), 3);
        swatch.performClick();
        pickColour(1);
        assertEquals(0xFFE91E63, ((ColorDrawable) swatch.getBackground()).getColor());
        Start.screenshot(act, "backgrounds.png");   // drawing the choices keeps the chosen one
        assertEquals(3, _BitmapEngine.BGID);
        AdapterView<?> schemes = act.findViewById(R.id.colors_grid);
        // Scheme 1's border colour is kept for later. Scheme 3 then opens the palette, colour 15
        // is picked, and the panel's first child closes it.
        Play.pick(schemes, 1);
        int border = act._BE.BorderColor;
        Play.pick(schemes, 3);
        pickColour(15);
        panel.getChildAt(0).performClick();

        // The statics are reset, so the relaunch's values must come from the saved preferences.
        _BitmapEngine.BGID = 0;
        _BitmapEngine.BG_Color = -1;
        GameActivity again = Start.launch();
        assertEquals(3, _BitmapEngine.BGID);
        assertEquals(0xFFE91E63, _BitmapEngine.BG_Color);
        // Expected after relaunch: scheme id 1 with its border colour unchanged and black text.
        assertEquals(1, again._BE.ColorsID);
        assertEquals(0xFF000000, again._BE.TextColor);
        assertEquals(border, again._BE.BorderColor);
    }

    @Test
    public void chosenLanguageRenamesTheGamesAtOnceAndAfterRestart() throws Exception {
        // The activity is built through a controller so it can be paused and stopped later, and
        // the screen view is waited for because it does not exist right after setup.
        ActivityController<GameActivity> first = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity act = first.get();
        Play.waitUntil(() -> act.findViewById(R.id.MainGraphicsView) != null);
        button(act, "L").performClick();
        AdapterView<?> languages = act.findViewById(R.id.choose_lang_layout);
        // Four languages are listed, and picking item 2 must rename game 0 at once.
        assertEquals(4, languages.getCount());
        Play.pick(languages, 2);
        assertEquals("Косынка 1", act.Games_names.get(0));
        // Once the activity is paused and stopped, locale 2 must be in the preferences.
        first.pause().stop();
        assertEquals(2, SharedPref.instance().getValue("locale", -1));

        // A new launch must apply the stored locale to both the game names and the string
        // resources.
        GameActivity again = Start.launch();
        assertEquals("Косынка 1", again.Games_names.get(0));
        assertEquals("Выйти из игры?", again.getString(R.string.exit_msg));
    }

    @Test
    public void musicButtonTogglesMusicAndItsSetting() throws Exception {
        GameActivity act = Start.launch();
        // Button y turns music off, saves music 0 and clears both the music and sound flags.
        button(act, "y").performClick();
        assertEquals(0, SharedPref.instance().getValue("music", 1));
        assertTrue(!GameActivity.MusicON && !GameActivity.SoundON);

        // In a fresh activity the button reads z and turns both back on, saving music 1.
        button(Start.launch(), "z").performClick();
        assertEquals(1, SharedPref.instance().getValue("music", 0));
        assertTrue(GameActivity.MusicON && GameActivity.SoundON);
    }

    @Test
    @Config(shadows = RecordingShadowActivity.class)
    public void mailButtonStartsTheSendChooser() throws Exception {
        GameActivity act = Start.launch();
        // Button @ must start a chooser that wraps an ACTION_SEND carrying one address and the
        // mail_subject string.
        button(act, "@").performClick();
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(act.getString(R.string.mail_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void likeAsksForARatingAndExitFinishesOnYes() throws Exception {
        GameActivity act = Start.launch();
        // Button b shows the rating question, and button w shows the exit question, where yes
        // finishes the activity.
        button(act, "b").performClick();
        assertEquals(act.getString(R.string.sharegplustomsg), Play.dialogText());
        button(act, "w").performClick();
        assertEquals(act.getString(R.string.exit_msg), Play.dialogText());
        Play.dialogPanel().getChildAt(0).performClick();
        assertTrue(act.isFinishing());
    }
}
