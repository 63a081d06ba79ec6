/*
 * Robolectric tests that open tile 8 as a __GameTriPeaks and drive its in-game menu through the
 * Play helpers. They cover the submenu rows, setup toggles read back after a relaunch, and card
 * setup including a picture served by a faked content resolver. They also cover statistics after a
 * forced win, and which MediaPlayers get created under the sound, music and ringer settings. The
 * static helpers menu, confirm and row are shared by every test, and each lets app time pass
 * through Play so the effect of a click is in place before it is checked.
 */
package com.bp.solitaire;

import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The game screen's menu, settings, card setup, rules, statistics and sounds, on TriPeaks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InGameMenuTest {

    /** SharedPref keeps the first test's preferences for the whole run; each test starts from none. */
    @Before
    public void freshPreferences() {
        SharedPref._instance = null;
    }

    /** Taps menu button slot and returns the submenu it opened, or null. */
    static ListView menu(GameActivity act, int slot) throws InterruptedException {
        Play.tapMenu(act, slot);
        // The list is looked up only after the tap has settled. Null means the slot opened no
        // list, which is what happens while an overlay already covers the game.
        return act.findViewById(R.id.listview);
    }

    /** Presses the yes ("s") button of the latest dialog. */
    static void confirm() throws InterruptedException {
        // Child 0 of the dialog panel is taken as the yes button. The 1000 ms settle lets its
        // action run before the caller checks the result.
        Play.dialogPanel().getChildAt(0).performClick();
        Play.settle(1000);
    }

    /**
     * Builds the row view fresh from the adapter instead of reading on-screen children, so a row
     * below the visible part can be read too. Only the R.id.maintextview text is returned.
     */
    static String row(ListView l, int i) {
        return ((TextView) l.getAdapter().getView(i, null, l).findViewById(R.id.maintextview)).getText().toString();
    }

    @Test
    public void menuRunsFromGame() throws Exception {
        GameActivity act = Start.launch();
        __GameLayout game = Play.open(act, 8);
        CardList pack = __GameTriPeaks.getCardsPack((__GameTriPeaks) game);
        // One stock tap makes an undoable move. Row 3 of submenu 0 then restarts the deal, so the
        // undo list must come back empty.
        Play.tap(game, pack.rct.left + 5, pack.rct.top + 5);
        Play.pick(menu(act, 0), 3);
        assertEquals(0, game.undoList.size());
        // Row 0 starts a new deal, after which RANDOM_STARTED for game 8 must read 2. The wait
        // that follows is needed because the next pick only works on a game that takes taps again.
        Play.pick(menu(act, 0), 0);
        assertEquals(2, act.Select_Field(8, "RANDOM_STARTED"));
        Play.waitUntil(() -> game.clickable);
        // Row 4 puts an overlay in game.Bl whose second child holds the rules text, and while it
        // shows, slot 0 must open no submenu.
        Play.pick(menu(act, 0), 4);
        assertTrue(((TextView) ((ViewGroup) game.Bl).getChildAt(1)).getText().toString().startsWith("TriPeaks"));
        assertNull("menu opened over an overlay", menu(act, 0));
        Play.tap(game, 5, 5);
        // All four events share down time t and are 60 ms apart, and i % 2 yields the actions 0,
        // 1, 0, 1. That quick pair of taps must hide the R.id.Menu bar.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++) // down, up, down, up: a double tap
            game.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 60, i % 2, 300, 300, 0));
        assertEquals(View.INVISIBLE, act.findViewById(R.id.Menu).getVisibility());
        // Row 6 leaves for the main grid, so the game is opened again for the last row.
        Play.pick(menu(act, 0), 6);
        assertNotNull(act.findViewById(R.id.GameMenu));
        Play.open(act, 8);
        // Row 7 asks first, and only the yes answer finishes the activity.
        Play.pick(menu(act, 0), 7);
        confirm();
        assertTrue(act.isFinishing());
    }

    @Test
    public void settingsAreSavedAndReadBack() throws Exception {
        GameActivity act = Start.launch();
        __GameLayout game = Play.open(act, 8);
        ListView setup = menu(act, 1);
        // Labels are checked by index so that the picks below are known to hit the intended rows.
        String[] labels = {"Left-handed", "Auto move", "Timed game", "Back key undoes", "Orientation", "Sounds", "Music", "Card setup"};
        for (int i = 0; i < labels.length; i++) assertEquals(labels[i], row(setup, i));
        // Rows 0, 3, 4 and 5 are toggled: left-handed, back key undoes, orientation and sounds.
        Play.pick(setup, 0);
        Play.pick(setup, 3);
        Play.pick(setup, 4);
        Play.pick(setup, 5);
        // After the manual resume the activity must request orientation 10, which is
        // SCREEN_ORIENTATION_FULL_SENSOR, and sounds must be off.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(act);
        assertEquals(10, act.getRequestedOrientation());
        assertFalse(GameActivity.SoundON);
        act.finish();

        act = Start.launch();
        // The second launch must find the same orientation again through the saved preferences.
        assertEquals(10, act.getRequestedOrientation());
        game = Play.open(act, 8);
        // Rows 0, 3 and 5 were toggled, and they now read 1, 0 and 0. Rows 1, 2 and 6 were left
        // alone and read 1.
        int[] want = {1, 1, 1, 0, 0, 0, 1, 0};
        for (int i = 0; i < want.length; i++) assertEquals("row " + i, want[i], game.setup_menu.get(i).value);
        CardList pack = __GameTriPeaks.getCardsPack((__GameTriPeaks) game);
        // One stock tap adds one undo entry. Because back-key undo is now off, Back must leave for
        // the grid instead of undoing it.
        Play.tap(game, pack.rct.left + 5, pack.rct.top + 5);
        assertEquals(1, game.undoList.size());
        Play.back(act);
        Play.settle(500);
        assertNotNull("Back undid instead of leaving", act.findViewById(R.id.GameMenu));
    }

    @Test
    public void cardSetupAppliesAndKeepsChoices() throws Exception {
        GameActivity act = Start.launch();
        __GameLayout game = Play.open(act, 8);
        // Setup row 7 opens the card setup panel in game.Bl, and each of the three lists in it
        // gets one pick.
        Play.pick(menu(act, 1), 7);
        Play.pick(game.Bl.findViewById(R.id.card_categories), 2);
        Play.pick(game.Bl.findViewById(R.id.categories), 3);
        Play.pick(game.Bl.findViewById(R.id.card_symbols), 2);
        // After the symbol pick, every king on the tableau piles must draw the engine's shared
        // card_k bitmap.
        for (Object pile : __GameTriPeaks.getCardsPlot((__GameTriPeaks) game))
            for (_CardClass c : (CardList) pile) if (c.cardText.equals("K")) assertSame(act._BE.card_k, c.bmp);
        assertEquals(4, _BitmapEngine.CardBackID);

        // The deck button asks first. After yes, with no permission granted, the only permission
        // requested must be READ_MEDIA_IMAGES.
        game.Bl.findViewById(R.id.deckmenu).performClick();
        confirm();
        assertArrayEquals(new String[] {READ_MEDIA_IMAGES}, shadowOf(act).getLastRequestedPermission().requestedPermissions);
        shadowOf(act.getApplication()).grantPermissions(READ_MEDIA_IMAGES);
        game.Bl.findViewById(R.id.deckmenu).performClick();
        _CardListView preview = game.Bl.findViewById(R.id.card_preview_dialog);
        // With the permission granted, the button opens the preview view, which the activity also
        // holds as clv.
        assertSame(preview, act.clv);
        // A 300 by 400 PNG written to the cache dir is the file the picture result points at.
        File pic = new File(act.getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The faked resolver answers a query on this Uri with one row whose DATA column is the
        // PNG's path.
        Uri uri = Uri.parse("content://picker/1");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][] {{pic.getPath()}});
        shadowOf(act.getContentResolver()).setCursor(uri, cursor);
        // The result comes in under the activity's own request code, and the loaded card must then
        // be exactly as wide as the preview.
        shadowOf(act).callOnActivityResult(GameActivity.SELECT_PICTURE_ACTIVITY_REQUEST_CODE, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(preview.getWidth(), preview.card.getWidth());
        // Clicking the preview and then the panel's first child closes the panel, which leaves
        // game.Bl null.
        preview.performClick();
        ((ViewGroup) game.Bl).getChildAt(0).performClick();
        assertNull(game.Bl);
        // Each key is read with default 1, so a key that was never saved would fail these checks.
        assertEquals(6, SharedPref.instance().getValue("card_back", 1));
        assertEquals(3, SharedPref.instance().getValue("card_symbols", 1));
        assertEquals(2, SharedPref.instance().getValue("card_shader", 1));
    }

    @Test
    public void statisticsShowWinAndReset() throws Exception {
        GameActivity act = Start.launch();
        __GameTriPeaks game = (__GameTriPeaks) Play.open(act, 8);
        // With every tableau pile emptied, CheckWin brings up the end layout.
        for (Object pile : __GameTriPeaks.getCardsPlot(game)) ((CardList) pile).clear();
        game.CheckWin();
        Play.waitUntil(() -> act.findViewById(R.id.mainlayout1) instanceof __EndGameLayout);
        __GameLayout win = act.findViewById(R.id.mainlayout1);
        Play.settle(500);
        // Row 5 of submenu 0 opens the statistics on the end layout, and item 1 must count the
        // single win.
        Play.pick(menu(act, 0), 5);
        ListView stats = win.Bl.findViewById(R.id.card_categories);
        assertEquals("Games won : 1", stats.getAdapter().getItem(1));
        ((ViewGroup) win.Bl).getChildAt(3).performClick();
        confirm();
        stats = win.Bl.findViewById(R.id.card_categories);
        assertEquals("Games started : 0", stats.getAdapter().getItem(0));
        assertEquals("Games won : 0", stats.getAdapter().getItem(1));
    }

    @Test
    public void soundsAndMusicFollowSettingsAndRinger() throws Exception {
        // Every MediaPlayer the app creates is recorded. Each data source gets empty media info,
        // which ShadowMediaPlayer needs before it can prepare a source.
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        GameActivity act = Start.launch();
        Play.open(act, 8);
        // Opening a game must start exactly one looping player.
        Play.waitUntil(() -> players.size() == 1 && players.get(0).isPlaying() && players.get(0).isLooping());
        ListView setup = menu(act, 1);
        Play.pick(setup, 6);
        // Music off (row 6) must release that player, which puts its shadow in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        Play.pick(setup, 5);
        int[] sounds = {R.raw.win, R.raw.slide, R.raw.invalide};
        Runnable playAll = () -> { act.play_sound_win(); act.play_sound_slide(); act.play_sound_invalide(); };
        playAll.run();
        AudioManager audio = (AudioManager) act.getSystemService(Context.AUDIO_SERVICE);
        // With the ringer silent, toggling rows 5 and 6 again and playing all three effects must
        // create no new player and load none of the sounds.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(act);
        Play.pick(setup, 5);
        Play.pick(setup, 6);
        playAll.run();
        Play.settle(500);
        assertEquals(1, players.size());
        for (int id : sounds) assertNull(GameActivity.getSounds(act).get(id));

        // Back on a normal ringer, the resume must start a second player. Playing the effects must
        // then load all three ids, and the wait on win gives that loading time.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(act);
        Play.waitUntil(() -> players.size() == 2 && players.get(1).isPlaying());
        playAll.run();
        Play.waitUntil(() -> GameActivity.getSounds(act).get(R.raw.win) != null);
        for (int id : sounds) assertNotNull(GameActivity.getSounds(act).get(id));
    }
}
