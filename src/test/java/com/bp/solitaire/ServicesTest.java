/*
 * Runs GameActivity under Robolectric with RecordingShadowActivity registered, so any activity the
 * app starts, such as sign-in, shows up in shadowOf(act) as a started activity with its request
 * code. Before each test the prefs are reset to a run count of 1, and each test then launches the
 * app, waits for the main screen and drives the app through its dialogs and views. Several values
 * read here are static on GameActivity (AdmobBannerID, interstitial_last_load_time, execCode), so
 * a test sets them itself before relying on them.
 */
package com.bp.solitaire;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import b3.h_2;

import com.google.android.gms.internal.ads.vj;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The app's side of ads, consent, sign-in, leaderboards, rating and the first-run dialogs, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = RecordingShadowActivity.class)
public class ServicesTest {

    /**
     * Request code the tests expect on every sign-in start, compared against the codes
     * ShadowActivity recorded.
     */
    private static final int RC_SIGN_IN = 20002;

    @Before
    public void notTheFirstRun() {
        // With the count at 1, every launch counts as a later run, so only a test that changes the
        // count itself sees the first-run dialogs; commit writes synchronously, so the value is
        // stored before the activity starts.
        SharedPref.instance().sharedPrefEditor.clear().putInt("runtimecount", 1).commit();
    }

    /** Starts the app with the given network country and waits for the main screen. */
    private static ActivityController<GameActivity> launch(String country) throws InterruptedException {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class);
        // The country goes on the TelephonyManager shadow before setup(), so it is already in
        // place while create, start and resume run.
        shadowOf(c.get().getSystemService(TelephonyManager.class)).setNetworkCountryIso(country);
        c.setup();
        Play.waitUntil(() -> c.get().findViewById(R.id.MainGraphicsView) != null);
        return c;
    }

    @Test
    public void firstRunWelcomesAfter700msAndFourthRunAsksForARating() throws Exception {
        SharedPref.instance().removeValue("runtimecount");
        // Nulled first, so the assertion below proves the launch itself wrote the empty string.
        GameActivity.AdmobBannerID = null;
        GameActivity act = Start.launch();
        assertEquals("", GameActivity.AdmobBannerID);
        assertEquals(1, x6.f_2.l.size());
        // The first run stores a count of 1, because the value written in @Before was removed
        // above.
        assertEquals(1, SharedPref.instance().getValue("runtimecount", 0));
        Play.settle(600);
        assertNull(ShadowDialog.getLatestDialog());
        // No dialog at 600 ms but one at 800 ms pins the welcome delay between the two.
        Play.settle(200);
        Dialog welcome = ShadowDialog.getLatestDialog();
        // The resource holds HTML, so the expected text is rendered through Html.fromHtml the same
        // way the dialog shows it.
        assertEquals(Html.fromHtml(act.getString(R.string.Welcome)).toString(), Play.dialogText());
        Play.dialogPanel().getChildAt(0).performClick();
        assertFalse(welcome.isShowing());
        assertEquals(RC_SIGN_IN, shadowOf(act).getNextStartedActivityForResult().requestCode);

        // Stored as 3, the launch below is the fourth run, which is expected to bring the rating
        // request instead of the welcome.
        SharedPref.instance().setValue("runtimecount", 3);
        Start.launch();
        Play.settle(1000);
        assertEquals(act.getString(R.string.sharegplustomsg), Play.dialogText());
        Dialog rate = ShadowDialog.getLatestDialog();
        Play.dialogPanel().getChildAt(1).performClick();
        assertFalse(rate.isShowing());
    }

    @Test
    public void consentDecidesWhetherAGameStartsOrTheConsentDialogShows() throws Exception {
        GameActivity act = launch("").get();
        Play.waitUntil(() -> act.AdsReady);
        act.StartGame(1, 0);
        assertTrue(act.findViewById(R.id.mainlayout1) instanceof __GameSolitaire);

        SharedPreferences tcf = PreferenceManager.getDefaultSharedPreferences(act.getApplicationContext());
        tcf.edit().clear().commit();
        GameActivity eu = launch("gr").get();
        Play.waitUntil(() -> eu.AdsReady);
        eu.CountryID = "";
        eu.GetRealcountryCode();
        // The blanked CountryID comes back as "gr", the network country set in launch, so the
        // consent check below sees that country.
        Play.waitUntil(() -> "gr".equals(eu.CountryID));
        eu.StartGame(1, 0);
        // Without stored consent the start is blocked: no game layout appears and the consent
        // dialog is shown instead.
        assertNull(eu.findViewById(R.id.mainlayout1));
        assertEquals(eu.getString(R.string.consent_msg), Play.dialogText());
        Play.dialogPanel().getChildAt(0).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // IABTCF_ keys are where IAB TCF consent is kept in default SharedPreferences; with all
        // ten purposes granted and the '1' at index 754 of the vendor string, the same StartGame
        // now opens the game.
        tcf.edit().putString("IABTCF_PurposeConsents", "1111111111")
                .putString("IABTCF_VendorConsents", "0".repeat(754) + "1").commit();
        eu.StartGame(1, 0);
        assertTrue(eu.findViewById(R.id.mainlayout1) instanceof __GameSolitaire);
    }

    @Test
    public void bannerShowsOnMainScreenAndGamePanelsButNotForThreeHoursAfterAClick() throws Exception {
        GameActivity act = Start.launch();
        h_2 banner = GameActivity.getAdView(act);
        assertSame(act.findViewById(R.id.MainGraphicsView), banner.getParent());
        __GameLayout game = Play.open(act, 8);
        // Opening a game takes the banner off the main screen; the rules panel puts it back inside
        // the game view.
        assertNull(banner.getParent());
        game.ShowRules();
        assertSame(game, banner.getParent());
        assertEquals(View.VISIBLE, banner.getVisibility());
        Play.tap(game, 5, 5);
        assertNull(banner.getParent());
        assertEquals(View.INVISIBLE, banner.getVisibility());

        // After a click getAdView gives null, and a fresh launch builds a banner but leaves it
        // detached.
        new BannerAdListener(act).onAdClicked();
        assertNull(GameActivity.getAdView(act));
        ActivityController<GameActivity> again = launch("");
        assertNull(GameActivity.getAdView(again.get()).getParent());
        again.pause().stop().destroy();
        // Once the activity is destroyed, getAdView gives null for it.
        assertNull(GameActivity.getAdView(again.get()));
    }

    @Test
    public void interstitialLoadsAreThrottledAndOneHeldRunsTheNextStepWhenItCloses() throws Exception {
        GameActivity act = Start.launch();
        // With -1 stored, the first ACTION_UP is expected to start a load and record a positive
        // time.
        GameActivity.interstitial_last_load_time = -1;
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0);
        act.dispatchTouchEvent(up);
        Play.settle(300);
        long first = GameActivity.interstitial_last_load_time;
        assertTrue(first > 0);
        act.dispatchTouchEvent(up);
        Play.settle(300);
        // A second touch right after the first leaves the time unchanged, so no new load was
        // started.
        assertEquals(first, GameActivity.interstitial_last_load_time);

        InterstitialLoadCallback loads = new InterstitialLoadCallback(act);
        // Giving the app a loaded interstitial means the menu step below waits for the ad instead
        // of running at once.
        loads.onAdLoaded(new vj());
        Play.open(act, 8);
        ((_InGameMenu) act.findViewById(R.id.Menu)).SubMenuClick(6);
        // SubMenuClick(6) has not opened GameMenu yet, because the step is held until the ad
        // closes.
        assertNull(act.findViewById(R.id.GameMenu));
        InterstitialContentCallback ad = new InterstitialContentCallback(loads);
        ad.onAdShowedFullScreenContent();
        ad.onAdDismissedFullScreenContent();
        // Showing then dismissing the ad runs the held step, which opens GameMenu and leaves
        // execCode null.
        assertNotNull(act.findViewById(R.id.GameMenu));
        assertNull(GameActivity.execCode);
    }

    @Test
    public void signInStartsItsIntentAndAFailedResultLeavesTheButton() throws Exception {
        SharedPref.instance().setValue("ConnectOnStart", true);
        GameActivity act = Start.launch();
        ShadowActivity sa = shadowOf(act);
        // ConnectOnStart makes the launch start a sign-in of its own, which is consumed here
        // before the button's request.
        assertEquals(RC_SIGN_IN, sa.getNextStartedActivityForResult().requestCode);
        _Button sign = act.findViewById(R.id.btnstartmenuconnect);
        sign.performClick();
        // RESULT_OK with an empty Intent carries no sign-in data, and the test expects the app to
        // treat it as a failure.
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals(act.getString(R.string.u_connect), sign.getText().toString());
        // The tag holds the string id, so both the text and the tag show that the button still
        // offers to connect.
        assertEquals(R.string.u_connect, sign.getTag());

        Play.open(act, 8);
        Play.tapMenu(act, 2);
        ListView boards = act.findViewById(R.id.listview);
        assertEquals(3, boards.getCount());
        // Picking a board while signed out starts sign-in instead of showing the leaderboard.
        boards.performItemClick(boards.getChildAt(0), 0, 0);
        assertEquals(RC_SIGN_IN, sa.getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void rateYesAsksForAReviewAndTakesTheFailurePath() throws Exception {
        GameActivity act = Start.launch();
        act.Likeme();
        Dialog rate = ShadowDialog.getLatestDialog();
        Play.dialogPanel().getChildAt(0).performClick();
        assertFalse(rate.isShowing());
        // Under Robolectric the review request fails, and the first PlayCore log line reports it
        // as not installed.
        assertTrue(ShadowLog.getLogsForTag("PlayCore").get(0).msg.contains("not installed"));
    }
}
