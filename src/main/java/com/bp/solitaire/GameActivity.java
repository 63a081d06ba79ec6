/*
 * Runs the whole card game from one Android activity: it builds the chosen game layout, keeps
 * per-game and daily statistics in a local SQLite database, plays music and sounds, and drives
 * banner and interstitial ads, consent, Google sign-in, locale and screen orientation. onCreate
 * applies the stored orientation and locale, reads the country code and starts the consent flow,
 * which in turn initialises the Mobile Ads SDK; further setup is handed to a startup task on
 * TaskRunner. Static fields such as self, locale, orientation and the interstitial timestamps are
 * shared with the separate listener and runnable classes, which reach private members through
 * static pass-through methods. Ads are gated by canShowAds, a three-hour pause after the time
 * saved as "adsclicked", and starting any game but the first is gated by canShowPersonalizedAds,
 * which reads the IAB TCF consent strings from shared preferences.
 */
package com.bp.solitaire;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.m_2;
import androidx.appcompat.app.n_2;
import androidx.appcompat.app.o_2;

import b3.f_2;
import b3.g;
import b3.h_2;

import c9.r_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.os;
import com.google.android.gms.internal.consent_sdk.zzg;
import com.google.firebase.analytics.FirebaseAnalytics;

import f2.c_2;
import f2.e_2;
import f2.l_2;

import f6.i0_2;
import f6.i_2;
import f6.m0_2;
import f6.u_2;
import f6.v_2;

import j3.z1_2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import m6.x_2;

import v1.k_2;

public class GameActivity extends o_2  {
    /**
     * Unit IDs used by CreateAds for the banner and by LoadInterstitial; both start empty, so they
     * hold whatever was assigned before those methods run.
     */
    public static String AdmobBannerID = "";
    public static String AdmobInterstitialID = "";
    private static o8.b_2 mFirebaseRemoteConfig;
    /**
     * Current activity, set in onCreate and again in onResume; ExecCodeUI posts work to the UI
     * thread through it and drops work from other threads while it is still null.
     */
    private static GameActivity self = null;
    public static int last_version_show_ads = 0;
    public static int last_version_code = 164;
    public static boolean MusicON = true;
    /**
     * Each play_sound_* wrapper returns without playing when SoundON is false or IS_SILENT is
     * true.
     */
    public static boolean SoundON = true;
    /**
     * Language codes indexed by the static locale; -1 falls back to index 0 ("en"), and any other
     * value must be 0 to 3 because attachBaseContext, change_locale and change_locale_if index
     * this array directly.
     */
    public static final String[] locale_code = {"en","bg","ru","fr"};

    public _CardListView clv = null ;
    public _BitmapEngine _BE = null;
    /**
     * Index of the game last launched by StartGame, from 0 to 8 in Games_names order; StartGame
     * also stores it under "game_index".
     */
    public static int CurrentGameIndex = 0;
    public  SQLiteDatabase db;
    /**
     * Set around the UndoMoves call in onKeyDown; while it is true the back key skips the undo but
     * is still consumed.
     */
    public  boolean isUndoClicked = false;
    /**
     * Result of the last gallery permission check: set synchronously by CheckForGalleryPermision,
     * or later by onRequestPermissionsResult for request code REQUEST_ID_MULTIPLE_PERMISSIONS.
     */
    public Boolean M_Gallery_Allow = false;
    public static final int SELECT_PICTURE_ACTIVITY_REQUEST_CODE = 666;
    public final CardList MovingCards = new CardList(0, 0);
    /**
     * Localised game titles whose positions are the game indices used by StartGame and by the
     * GAMES table rows; InitGames refills it in a fixed order whenever change_locale runs.
     */
    public final ArrayList<String> Games_names = new ArrayList<>();
    private static final int RC_SIGN_IN = 20002;
    /**
     * Busy flag: signOut sets it, and both signOut and beginUserInitiatedSignIn return early while
     * it is set; it stays true until clearSignInJob resets it.
     */
    private boolean signinjob = false;

    /**
     * Cleared by CreateAds and set through markAdLoaded; while false and AdsReady is true, ShowAds
     * sends a new banner request each time it reveals the view.
     */
    private Boolean AdWasLoaded = false;
    private h_2 adView;
    private t6.a_2 consentInformation;
    private FirebaseAnalytics mFirebaseAnalytics;
    public static int locale = -1;
    public boolean newgame_after_interstitial = false;
    private MediaPlayer mplayer_music = null;
    /**
     * Whether ads are suppressed; onStart and canShowAds recompute it from the "adsclicked"
     * timestamp, so a value forced by markNoAdsOnce lasts only until the next canShowAds call.
     */
    private boolean NOADDS_ONCE = false;
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 0x309;
    boolean MuteSoundbyApp = false;
    /**
     * Set in onResume when the ringer is in silent mode; play_music and every sound wrapper check
     * it.
     */
    private boolean IS_SILENT = false;
    private int runtime = 0;


    /**
     * Selects ad behaviour: 0 lets ShowInterstitial show a held interstitial, 1 enables the tip in
     * show_clickadd; other values do neither. Set through setFbOrAdmob.
     */
    private long fb_or_admob = 0;
    /**
     * Static epoch-millisecond timestamps; -1 means never, so the first interval checks in
     * LoadInterstitial pass at once because ctime minus -1 exceeds any threshold.
     */
    public static long interstitial_last_load_time = -1;
    public static long interstitial_last_shown_time = -1;

    /**
     * Minimum gap after an interstitial was shown before another is loaded: 240 * 1000 = 240000
     * ms, four minutes; setIntervalAd can change it.
     */
    private long interval_ad = 240 * 1000;

    /**
     * Stored orientation choice for SetUserOrientation: 0 full sensor, 1 landscape, 2 portrait;
     * onCreate reloads it from "orientation" with 2 as the default.
     */
    public static int orientation = 2;
    private o3.a_2 mInterstitialAd;
    /**
     * Static, so it holds across activity instances; LoadInterstitial sets it before requesting
     * and starts no new load while it stays true.
     */
    public static boolean is_loading_interstitial = false;
    public static boolean ConnectOnStart = false;
    String CountryID = "";
    /**
     * Must be true for ShowAds to request a banner; initializeMobileAdsSdk sets it false on every
     * call.
     */
    Boolean AdsReady = false;

    /**
     * Process-wide uncaught-exception handler as it was during onCreate, restored in onDestroy.
     */
    private Thread.UncaughtExceptionHandler defaultUEH;

    public static ExecCode execCode = null;
    /**
     * Lets the SDK initialisation thread start at most once per activity instance; getAndSet
     * returns the old value, so only the first caller sees false.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    /**
     * Sound entries keyed by int; onStop clears them.
     */
    private SparseArray sounds = new SparseArray();

    /**
     * Registers m_2 with the saved-state registry under the key "androidx:appcompat" and n_2 as a
     * context-available listener; doing it in the constructor puts both in place before onCreate
     * runs.
     */
    public GameActivity() {
        getSavedStateRegistry().c("androidx:appcompat", new m_2(this));
        addOnContextAvailableListener(new n_2(this));
    }

    /**
     * Static pass-throughs that let other classes read and write this activity's private fields
     * and call its private methods; each takes the activity explicitly and adds no checks of its
     * own.
     */
    public static void notifySignInSucceeded(GameActivity activity) {
        activity.onSignInSucceeded();
    }

    public static void showClickAddTip(GameActivity activity) {
        activity.show_clickadd();
    }

    public static void launchSignInIntent(GameActivity activity) {
        activity.startSignInIntent();
    }

    public static o8.b_2 getFirebaseRemoteConfig() {
        return mFirebaseRemoteConfig;
    }

    public static void setFirebaseRemoteConfig(o8.b_2 remoteConfig) {
        mFirebaseRemoteConfig = remoteConfig;
    }

    public static void consentInfoUpdateFailed(t6.b_2 requestError) {
        onConsentInfoUpdateFailed(requestError);
    }

    public static void consentFormDismissed(GameActivity activity, t6.b_2 formError) {
        activity.onConsentFormDismissed(formError);
    }

    public static void consentInfoUpdated(GameActivity activity) {
        activity.onConsentInfoUpdated();
    }

    public static h_2 getAdView(GameActivity activity) {
        return activity.adView;
    }

    public static long getFbOrAdmob(GameActivity activity) {
        return activity.fb_or_admob;
    }

    public static o3.a_2 getInterstitialAd(GameActivity activity) {
        return activity.mInterstitialAd;
    }

    public static int getRuntime(GameActivity activity) {
        return activity.runtime;
    }

    public static SparseArray getSounds(GameActivity activity) {
        return activity.sounds;
    }

    public static void markAdLoaded(GameActivity activity) {
        activity.AdWasLoaded = true;
    }

    public static void markNoAdsOnce(GameActivity activity) {
        activity.NOADDS_ONCE = true;
    }

    public static void setFbOrAdmob(GameActivity activity, long value) {
        activity.fb_or_admob = value;
    }

    public static void setIntervalAd(GameActivity activity, long value) {
        activity.interval_ad = value;
    }

    public static void setFirebaseAnalytics(GameActivity activity, FirebaseAnalytics analytics) {
        activity.mFirebaseAnalytics = analytics;
    }

    public static void setInterstitialAd(GameActivity activity, o3.a_2 interstitialAd) {
        activity.mInterstitialAd = interstitialAd;
    }

    public static void setRuntime(GameActivity activity, int value) {
        activity.runtime = value;
    }

    public static void clearSignInJob(GameActivity activity) {
        activity.signinjob = false;
    }

    public static void accessCreateAds(GameActivity activity) {
        activity.CreateAds();
    }

    public static void accessCreateDB(GameActivity activity) {
        activity.CreateDB();
    }

    public static void accessLoadInterstitial(GameActivity activity) {
        activity.LoadInterstitial();
    }

    public static void accessRemoveAds(GameActivity activity) {
        activity.RemoveAds();
    }

    public static void accessShowWelCome(GameActivity activity) {
        activity.ShowWelCome();
    }

    /**
     * Builds a fresh banner view with AdmobBannerID, a size derived from the screen and
     * BannerAdListener, and leaves it invisible and detached for ShowAds to attach. Resetting
     * AdWasLoaded makes the next ShowAds request an ad for the new view.
     */
    private void CreateAds()
    {
        AdWasLoaded = false;

        // Create a new ad view.
        adView = new h_2(this);
        z1_2 adHolder = adView.s;
        if (adHolder.a != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        }
        adHolder.a = AdmobBannerID;
        adView.setId(R.id.AdMobAdView);
        adView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);

        // Anchored adaptive banner size from the screen height.
        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        DisplayMetrics displayMetrics;
        int screenHeightDp;
        // If resources, display metrics or configuration are missing, screenHeightDp becomes -1
        // and the fixed size g.k is used instead of a computed one.
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            screenHeightDp = -1;
        }
        g adSize;
        if (screenHeightDp == -1) {
            adSize = g.k;
        } else {
            // Example: a 1920 px tall screen at density 2.625 gives 731 dp, so maxHeight is
            // min(90, round(109.65) = 110) = 90. With width -1 the first term is round(-0.156) =
            // 0, min(0, 90) = 0, and max(0, 50) gives 50, the height this formula yields for any
            // known screen height.
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
            int adHeight = Math.max(Math.min(Math.round(-1 / 320.0F * 50.0F), maxHeight), 50);
            adSize = new g(-1, adHeight);
        }
        adSize.d = true;
        adView.f(adSize);
        // Register ad listeners.
        adView.e(new BannerAdListener(this));
        // Kept invisible so ShowAds, which acts only on a view that is not yet visible, attaches
        // it and requests an ad the first time.
        adView.setVisibility( View.INVISIBLE );
    }

    /**
     * Opens or creates games.db under the app files directory and brings the schema up to date; an
     * open failure leaves db null, which each read method in this class checks before querying.
     * Games_names must already be filled, because its size decides which GAMES rows are inserted;
     * change_locale fills it in onCreate.
     */
    private void CreateDB() {
        try {

            db = SQLiteDatabase.openDatabase(this.getFilesDir().getPath() +"/games.db", null, SQLiteDatabase.CREATE_IF_NECESSARY |
                    SQLiteDatabase.NO_LOCALIZED_COLLATORS );
        }catch (Exception e) {
            db = null ;
        }

        if(db!= null)
        {
            try
            {
                final String SQLDBData = "CREATE TABLE IF NOT EXISTS GAMES (GAME_ID INT PRIMARY KEY, TOTALGAMES BIGINT DEFAULT 0, "
                        + "RANDOM_STARTED BIGINT DEFAULT 0, RANDOM_WIN BIGINT DEFAULT 0, RANDOM_BESTTIME BIGINT DEFAULT 0, RANDOM_BESTSCORE BIGINT DEFAULT 0, RANDOM_BESTTOTALSCORE BIGINT DEFAULT 0, "
                        + "WIN_STARTED BIGINT DEFAULT 0, WIN_WIN BIGINT DEFAULT 0, WIN_BESTTIME BIGINT DEFAULT 0, WIN_BESTSCORE BIGINT DEFAULT 0, WIN_BESTTOTALSCORE BIGINT DEFAULT 0, "
                        + "VEGAS_STARTED BIGINT DEFAULT 0, VEGAS_WIN BIGINT DEFAULT 0, VEGAS_SCORE BIGINT DEFAULT 0 "
                        + ");";

                db.execSQL( SQLDBData );
            }catch (Exception e) {}

            // One row per game index, 0 to 8 for the nine titles; on later runs the primary key
            // rejects the duplicate insert, the exception is swallowed, and existing statistics
            // stay untouched.
            for(int i =0; i < Games_names.size() ; i++)
            {
                try
                {
                    db.execSQL( "insert into GAMES(GAME_ID) values (" + Integer.toString(i)+")" );
                }catch (Exception e) {}
            }

            try {
                // Daily challenge results keyed by day, month, year and game index, so each game
                // has at most one row per date.
                db.execSQL( "CREATE TABLE IF NOT EXISTS DAILY ("
                        + "DDAY INT NOT NULL , DMONTH INT NOT NULL , DYEAR INT NOT NULL , DGAMEINDEX INT NOT NULL , "
                        + "WINNABLE_WINS BIGINT DEFAULT 0, NO_UNDOHINT_WINS BIGINT DEFAULT 0, TOTALDAYPOINTS BIGINT DEFAULT 0, "
                        + "CONSTRAINT DAILYPK PRIMARY KEY (DDAY,DMONTH,DYEAR,DGAMEINDEX) );"
                        + "");
            }catch (Exception e) {}

            // Adds TIME_WINS to a DAILY table created without it; where the column already exists
            // the statement throws and the catch ignores it, so this can run on every start.
            try {
                db.execSQL( "alter table DAILY add TIME_WINS BIGINT DEFAULT 0; " + "");
            }catch (Exception e) {}
        }
    }

    /**
     * Persists the static locale index under "locale"; onStop calls it.
     */
    private void SaveLocale()
    {
        SharedPref.instance().setValue("locale", locale);
    }

    /**
     * Fills titles in the index order StartGame switches on: 0 and 1 the two solitaire variants, 2
     * FreeCell, 3 to 5 Spider, 6 Golf, 7 Forty Thieves, 8 TriPeaks. Changing this order shifts
     * both the titles and the meaning of the GAMES rows.
     */
    private void InitGames()
    {
        Games_names.clear();
        Games_names.add( getString(R.string.solitaire_) );
        Games_names.add( getString(R.string.solitaire3_) );
        Games_names.add( getString(R.string.freecell_) );
        Games_names.add( getString(R.string.spider1_) );
        Games_names.add( getString(R.string.spider2_) );
        Games_names.add( getString(R.string.spider4_) );
        Games_names.add( getString(R.string.golf_) );
        Games_names.add( getString(R.string.fortythieves_) );
        Games_names.add( getString(R.string.tripeaks_) );
    }

    /**
     * Fills CountryID from the telephony network ISO code, or "" when the service is absent or
     * returns null. The default locale's country is used only when the telephony lookup throws,
     * not when it returns an empty code. consentScreen and the EU checks read the value, so
     * onCreate runs this before them.
     */
    public void GetCountryCode()
    {
        CountryID = "";
        try {
            TelephonyManager tm = (TelephonyManager) GameActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
            if(tm != null){
                CountryID = tm.getNetworkCountryIso();
            }
            if(CountryID == null) CountryID = "";

        } catch (Exception e) {
            try {
                CountryID =  Locale.getDefault().getCountry();
                if(CountryID == null) CountryID = "";

            }catch (Exception e2) {
                CountryID = "";
            }
        }

    }

    /**
     * Shows the welcome text, parsed from the HTML in R.string.Welcome, in the one-button game
     * dialog with WelcomeDialogListener as the button action.
     */
    private void ShowWelCome()
    {
        Spanned m1 =  ( Html.fromHtml( getString(R.string.Welcome) ) );

        ShowDialogOneButton(m1, new WelcomeDialogListener(this));
    }

    /**
     * Shows the notice only while "isFirstRun" is unset or true and CountryID is in the EU list;
     * setCancelable(false) keeps the back key from closing it, so it closes through its buttons.
     * Any exception while building or showing it is ignored and nothing appears.
     */
    public void ShowEUPolocies()
    {
        // EU policies
        Boolean svs = SharedPref.instance().getValue("isFirstRun", true);

        if ( svs &&  IsCountryCodeInEU())
        {
            try {
                AlertDialog alert = new AlertDialog.Builder(this).create();

                alert.setOnDismissListener(new EuPolicyDismissListener(this));
                alert.setCancelable(false);
                alert.setMessage("EU GPDR policy");
                alert.setMessage("In line with the new Google GPDR policy in the EU. This game is using Google AdMob and Game Services which are"
                        + " using anonymous data to display relevant Ads for Age 9+.");

                alert.setButton(Dialog.BUTTON_NEUTRAL, "Update Policy", new EuPolicyUpdateListener(this));
                alert.setButton(Dialog.BUTTON_POSITIVE, "Agree", new EuPolicyAgreeListener(this));
                alert.show();
            }
            catch (Exception e ) {
            }
        }
    }

    /**
     * Case-insensitive match of CountryID against the listed two-letter codes; an empty or unknown
     * code returns false, and a null CountryID makes compareToIgnoreCase throw, which the catch
     * also turns into false.
     */
    public Boolean IsCountryCodeInEU()
    {
        final String EUCountryCode[] = new String[] {"be","bg","cz","dk","de","ee","ie","gr","es","fr","hr","it","cy","lv","lt","lu","hu","mt","nl","at","pl","pt","ro","si","sk","fi","se","gb"  };
        try {
            for (int i = 0; i < EUCountryCode.length; i++) {
                if (EUCountryCode[i].compareToIgnoreCase(CountryID) == 0)
                    return true;
            }
        }
        catch (Exception e) {
            return false;
        }
        return false;
    }

    public void Likeme()
    {
        ShowDialog(getString(R.string.sharegplustomsg), 2, new LikeYesListener(this), new LikeNoListener(this));
    }

    /**
     * Attaches the banner at the top centre of the given layout and reveals it, only when
     * canShowAds allows and the view exists and is not already visible; a banner that is already
     * visible is left where it is, even in a different layout.
     */
    public void ShowAds(RelativeLayout ActiveLayout)
    {

        if(!canShowAds() ) return;

        if (adView != null && adView.getVisibility() != View.VISIBLE)
        {
            adView.d();
            adView.setEnabled(true);

            try {
                // A request goes out only while no ad has loaded for this view and the ads SDK is
                // ready; loader failures, including missing classes and failed static
                // initialisation, are caught so the view is still shown.
                if (adView != null && AdWasLoaded == false && AdsReady) {
                    l_2 adrequest = new l_2(6);
                    adView.b(new f_2(adrequest));
                }

            } catch (NoClassDefFoundError e) {
                //failed to load ad
            } catch (Exception e2) {
                //failed to load ad
            } catch (ExceptionInInitializerError e) {

            }

            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adView.setBackgroundColor(Color.TRANSPARENT);

            // A view can have only one parent, so a banner still held by another layout is removed
            // from it first; that parent must be a RelativeLayout for the cast to succeed.
            if ( adView.getParent( ) == null)
            {
                ActiveLayout.addView( adView , adParams ) ;

            }
            else
            {
                ((RelativeLayout)adView.getParent( )).removeView( adView  );
                ActiveLayout.addView( adView , adParams ) ;
            }

            adView.setVisibility( View.VISIBLE );

        }
    }

    /**
     * Undoes ShowAds for a visible banner: calls c() as PauseAds does, disables and hides it and
     * detaches it from ActiveLayout; if the banner sits in another layout, removeView leaves it
     * attached there but hidden.
     */
    public void HideAds(RelativeLayout ActiveLayout)
    {
        if (adView != null && adView.getVisibility() == View.VISIBLE)
        {
            adView.c();
            adView.setEnabled( false );
            adView.setVisibility( View.INVISIBLE );

            ActiveLayout.removeView( adView  );
        }
    }

    /**
     * Calls a() on the banner and drops both ad references; afterwards ShowAds, HideAds, ResumeAds
     * and PauseAds do nothing and ShowInterstitial returns false until CreateAds and a new
     * interstitial load run. onDestroy calls it.
     */
    private void RemoveAds()
    {
        try{
            if (adView != null)
            {
                adView.a();
                adView  = null;
            }
        }
        catch (Exception e) {
        }
        mInterstitialAd = null;
    }

    /**
     * Calls d() only for a visible banner, so a hidden one stays as PauseAds left it; exceptions
     * are ignored.
     */
    private void ResumeAds()
    {
        try
        {
            if (adView != null && adView.getVisibility() == View.VISIBLE)
            {
                adView.d();
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Calls c() on any existing banner, visible or not; exceptions are ignored.
     */
    private void PauseAds()
    {
        try
        {
            if (adView != null)
            {
                adView.c();
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Starts an interstitial load only when none is held, none is in flight, more than interval_ad
     * has passed since the last one was shown, and more than 20 s since the last load attempt; the
     * result goes to InterstitialLoadCallback.
     */
    private void LoadInterstitial()
    {
        long ctime = System.currentTimeMillis();

        if
        (
            mInterstitialAd == null &&
            !is_loading_interstitial && (ctime - interstitial_last_shown_time) > interval_ad && (ctime - interstitial_last_load_time) > (20000)
        )
        {
            try
            {
                // Example with the default interval: an ad shown at t = 0 blocks loads until t >
                // 240000 ms, and an attempt at t = 250000 ms blocks the next until after t =
                // 270000 ms. Flag and timestamp are set before the request, so a request that
                // throws still counts as an attempt.
                is_loading_interstitial = true;
                interstitial_last_load_time = ctime;
                l_2 adrequest = new l_2(6);

                o3.a_2.a(this, AdmobInterstitialID, new f_2(adrequest), new InterstitialLoadCallback(this));
            }
            catch (Throwable e) {

            }

        }
    }

    /**
     * Shows a held interstitial only when ads are allowed and fb_or_admob is 0, returning true
     * when shown. It stores newgame for the code that runs after the ad and stamps
     * interstitial_last_shown_time, which starts the interval_ad wait in LoadInterstitial;
     * exceptions return false.
     */
    public boolean ShowInterstitial(int game_index, boolean newgame)
    {

        if(!canShowAds()) return false;
        try{
            if(fb_or_admob == 0)
            {
                if(mInterstitialAd != null)
                {
                    newgame_after_interstitial = newgame;
                    interstitial_last_shown_time = System.currentTimeMillis();
                    mInterstitialAd.b(this);
                    return true;
                }
            }
        }catch (Exception e) {
        }
        return false;
    }

    /**
     * Posts TouchUpRunnable to the main looper 200 ms after each finger lift; the event still goes
     * through normal dispatch, so views receive it as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_UP)
        {
            new android.os.Handler(Looper.getMainLooper()).postDelayed(new TouchUpRunnable(this), 200);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Runs CountryCodeRunnable on a new named background thread; onStart calls this on every
     * start.
     */
    public void GetRealcountryCode()
    {
        new Thread(new CountryCodeRunnable(this), "GetRealcountryCode Thread").start();
    }

    /**
     * True when r_2.f returns a non-null value for this activity.
     */
    public boolean isSignedIn() {

        return r_2.f(this) != null;
    }

    /**
     * Reads the global animator duration scale, with 0 when unset. When it differs from 1.0, for
     * example 0 with animations off or 1.5, it calls ValueAnimator's setDurationScale by
     * reflection with 0.7, so animations run at 70 percent of their normal length; any failure,
     * including the method being absent, is ignored.
     */
    private void SetAnimationScale()
    {
        float duration = Settings.Global.getFloat(getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 0);

        if (duration != 1.0f)
        {
            try {
                Class<?> c = Class.forName("android.animation.ValueAnimator");
                Method m = c.getMethod("setDurationScale", float.class);
                m.invoke(null, 0.7f);
            } catch (Throwable t) {
                // no log here
            }
        }
    }

    /**
     * Builds the sign-in intent for GoogleSignInOptions.D and starts it with RC_SIGN_IN, so the
     * answer comes back in onActivityResult. The value from g(), minus one, picks the variant: 2
     * adds the fallback action, 3 uses the intent as built, anything else sets the
     * no-implementation action.
     */
    private void startSignInIntent() {

        f4.a_2 signInClient = r_2.e(GameActivity.this,GoogleSignInOptions.D);

        int implementation = signInClient.g() - 1;
        k4.b_2 options = signInClient.v;
        Context context = signInClient.s;
        Intent intent;
        if (implementation == 2) {
            g4.k_2.a.d("getFallbackSignInIntent()", new Object[0]);
            intent = g4.k_2.a(context, (GoogleSignInOptions) options);
            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        } else if (implementation == 3) {
            intent = g4.k_2.a(context, (GoogleSignInOptions) options);
        } else {
            g4.k_2.a.d("getNoImplementationSignInIntent()", new Object[0]);
            intent = g4.k_2.a(context, (GoogleSignInOptions) options);
            intent.setAction("com.google.android.gms.auth.NO_IMPL");
        }
        startActivityIfNeeded(intent, RC_SIGN_IN);
    }

    /**
     * Returns early while signinjob is set; otherwise takes the f() task of the client from r_2.e
     * and hands its completion to SilentSignInCompleteListener. Any exception is swallowed.
     */
    private void beginUserInitiatedSignIn() {
        if (signinjob) {
            return;
        }


        signinjob = false;

        try {
            r_2.e(GameActivity.this,GoogleSignInOptions.D).f().j(GameActivity.this, new SilentSignInCompleteListener(this));
        } catch (Exception e) {

        }
    }

    /**
     * Sets signinjob before starting the e() task, so repeated sign-out and sign-in calls are
     * ignored until clearSignInJob resets the flag; completion goes to SignOutCompleteListener.
     */
    private void signOut() {
        if (signinjob) {
            return;
        }

        signinjob = true;

        r_2.e(this,GoogleSignInOptions.D).e().j(this, new SignOutCompleteListener(this));
    }

    /**
     * Switches the start-menu button to the disconnect label and tag when that button is on
     * screen, saves "ConnectOnStart" so onStart signs in again next time, and lets a shown game
     * layout update its leaderboard scores.
     */
    private void onSignInSucceeded() {

        if(findViewById(R.id.btnstartmenuconnect) != null)
        {
            ((_Button)findViewById(R.id.btnstartmenuconnect)).setText( getString( R.string.u_disconnect )  );
            ((_Button)findViewById(R.id.btnstartmenuconnect)).setTag( R.string.u_disconnect  );
            ((_Button)findViewById(R.id.btnstartmenuconnect)).invalidate();
        }
        SharedPref.instance().setValue("ConnectOnStart", true);
        if(findViewById(R.id.mainlayout1) != null)
            ((__GameLayout)findViewById(R.id.mainlayout1)).FixScoresLeaderBoard();
    }

    private void onSignInFailed() {
    }

    /**
     * Toggle: a signed-in user is signed out and "ConnectOnStart" is cleared without waiting for
     * sign-out to complete; otherwise sign-in starts, and success is handled by onSignInSucceeded.
     */
    public void Sing_in_out()
    {
        if (isSignedIn()) {
            signOut();
            if(findViewById(R.id.btnstartmenuconnect) != null)
            {
                ((_Button) findViewById(R.id.btnstartmenuconnect)).setText(getString(R.string.u_connect));
            }
            SharedPref.instance().setValue("ConnectOnStart", false);
        } else {
            beginUserInitiatedSignIn();
        }
    }

    /**
     * Returns true when gallery images can be read now. Below API 23 no runtime check is made.
     * From API 23 on, a missing permission shows a dialog and returns false, so callers must check
     * again after the dialog; onRequestPermissionsResult sets M_Gallery_Allow for request code
     * REQUEST_ID_MULTIPLE_PERMISSIONS.
     */
    public Boolean CheckForGalleryPermision()
    {
        M_Gallery_Allow = false;
        // Marshmallow+
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            M_Gallery_Allow =  true ;

        }
        else
        {
            int Allowpermision = android.support.v4.media.b_2.d(this);

            ArrayList<String> listPermissionsNeeded = new ArrayList<>();

            // Android 13 grants picture access only as READ_MEDIA_IMAGES, earlier versions only as
            // READ_EXTERNAL_STORAGE, so each asks for its own.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && Allowpermision != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            int Allowpermision1 = android.support.v4.media.b_2.D(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && Allowpermision1 != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(android.Manifest.permission.READ_MEDIA_IMAGES);
            }

            // The list holds exactly one permission for the running API level, passed on to
            // GalleryPermissionYesListener; M_Gallery_Allow stays false while the dialog is up.
            if (!listPermissionsNeeded.isEmpty()) {
                ShowDialog("Permission READ_EXTERNAL_STORAGE & READ_MEDIA_IMAGES is required to access your gallery and choose a picture.",
                        2, new GalleryPermissionYesListener(this, listPermissionsNeeded), new GalleryPermissionNoListener(this));
            }
            else
            {
                M_Gallery_Allow = true;
            }

        }

        return M_Gallery_Allow;

    }

    /**
     * Shows the tip only when fb_or_admob is 1, at most once per 200 hours; before any tip time is
     * stored, it waits until "runtimecount" exceeds 3. "showtip4" holds the time of the last tip.
     */
    private void show_clickadd()
    {

        if(  fb_or_admob == 1 )
        {
            Boolean ShowTip = false;
            if(SharedPref.instance().getValuelong("showtip4", 0) > 0)
            {
                // Example: a tip stored 150 hours ago gives 150, not above 200, so nothing is
                // shown; at 201 hours the tip shows and the timestamp is refreshed. 200 hours is
                // about 8.3 days.
                if(((System.currentTimeMillis() - SharedPref.instance().getValuelong("showtip4", 0)) / 1000 / 60 / 60) > 200)
                {
                    ShowTip = true;
                }
            }
            else
            {
                if(SharedPref.instance().getValue("runtimecount", 0) > 3)
                {
                    ShowTip = true;
                    SharedPref.instance().setValue("showtip4",System.currentTimeMillis());
                }
            }

            if(ShowTip)
            {
                SharedPref.instance().setValue("showtip4",System.currentTimeMillis());
                if(findViewById(R.id.mainlayout1) != null) ((__GameLayout)findViewById(R.id.mainlayout1)).ShowFastMessage(getString(R.string.clickonadd));
            }
        }

    }

    /**
     * Deferred action. ExecCodeUI runs it on the UI thread; execCode keeps one until an
     * interstitial is dismissed.
     */
    public interface ExecCode
    {
        void exec();
    }

    /**
     * On the main thread ec runs at once, with any Throwable swallowed and a null ec skipped; from
     * other threads it is posted through ExecCodeRunnable to self's UI thread.
     */
    public static void ExecCodeUI(ExecCode ec) {
        // This is already on the UI thread so invoke it immediately
        // instead of enqueuing an action.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try
            {
                if(ec!=null)
                    ec.exec();
            }
            catch (Throwable t)
            {

            }
        } else {
            // Off the main thread with no activity yet, the work is dropped rather than queued.
            if(self == null) return;
            self.runOnUiThread(new ExecCodeRunnable(ec));

        }
    }


    /**
     * Orientation and locale are applied before any layout loads, and GetCountryCode runs before
     * consentScreen because the consent path reads CountryID. Heavier setup continues in
     * StartupTask, whose result goes to StartupCallback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        Log.d("SolitaireSystem","OnCreate");

        // requestWindowFeature must run before any content is added to the window, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View decorView = getWindow().getDecorView();

        super.onCreate(savedInstanceState);
        // Put back in onDestroy.
        defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
        orientation = SharedPref.instance().getValue("orientation", 2);
        SetUserOrientation(orientation);



        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // change_locale also rebuilds Games_names, which StartGame and CreateDB rely on.
        change_locale();

        self = GameActivity.this ;

        GetCountryCode();
        consentScreen();

        TaskRunner.getInstance().executeCallable(new StartupTask(this), new StartupCallback(this));

    }

    /** Called when the activity is about to become visible. */
    @Override
    public void onStart() {

        // Refreshes the country code in the background on each start; the value consentScreen used
        // came from the synchronous GetCountryCode in onCreate.
        GetRealcountryCode();

        Log.d("SolitaireSystem","onStart");
        SetUserOrientation(orientation);

        // Logic to automatically sign in the user on startup.
        if (SharedPref.instance().getValue("ConnectOnStart", false) && !isSignedIn()) {
            beginUserInitiatedSignIn();
        }

       super.onStart();
       // Example: an ad clicked two hours ago gives 2 < 3, so ads stay off for this start; at
       // three full hours the division yields 3 and they are allowed. A missing "adsclicked"
       // defaults to 0, giving a huge hour count and ads on.
       NOADDS_ONCE = false;
       if((System.currentTimeMillis() - SharedPref.instance().getValuelong("adsclicked", 0)) / 1000 / 60 / 60 < 3)
       {
           NOADDS_ONCE = true;
       }
    }

    /** Called when the activity is about to come into foreground */
    @Override
    public void onResume() {

        super.onResume();
        Log.d("SolitaireSystem","onResume");

        SetUserOrientation(orientation);
        SetAnimationScale();

        change_locale();


        self = GameActivity.this ;

        // Unless the win screen is up, the game timer restarts here; when coming back from an
        // interstitial (frominter) the restart is skipped once and the flag cleared, matching
        // onPause, which skips cancelling the timer in that case.
        if (findViewById(R.id.mainlayout1) != null && !((__GameLayout)findViewById(R.id.mainlayout1)).WinScreen) {
            if (!((__GameLayout)findViewById(R.id.mainlayout1)).frominter)
                ((__GameLayout)findViewById(R.id.mainlayout1)).ReSetTimer();
            ((__GameLayout)findViewById(R.id.mainlayout1)).frominter = false;
        }

        // IS_SILENT is recomputed on every resume; vibrate and normal modes both leave it false.
        AudioManager am = (AudioManager)this.getSystemService(AUDIO_SERVICE);
        IS_SILENT = false;

        switch( am.getRingerMode() ){

            case AudioManager.RINGER_MODE_SILENT:
                IS_SILENT = true;
                break;
            case AudioManager.RINGER_MODE_VIBRATE:

                break;
            case AudioManager.RINGER_MODE_NORMAL:

                break;
        }

        ResumeAds();

        // Music is resumed on a ResumeMusicThread rather than on the UI thread.
        new ResumeMusicThread(this).start();
    }

    @Override
    public void onPostResume() {

        super.onPostResume();
        Log.d("SolitaireSystem","onPostResume");

    }

    /**
     * Runs before onCreate and wraps the base context in a configuration carrying the chosen
     * language, so resources loaded from the start use it.
     */
    @Override
    public void attachBaseContext(Context newBase)
    {
        Configuration override = newBase.getResources().getConfiguration();
        // SharedPref gets its context here, before the context-free SharedPref.instance() calls
        // made from onCreate onwards.
        SharedPref.instance(newBase);
        Locale locale = null;

        if(GameActivity.locale == -1)
            locale = new Locale(GameActivity.locale_code[0],"");
        else
            locale = new Locale(GameActivity.locale_code[GameActivity.locale],"");

        override.setLocale(locale);
        override.setLayoutDirection(locale);

        super.attachBaseContext(newBase.createConfigurationContext(override));
    }

    /**
     * Makes locale_code[locale] (or "en" for -1) the JVM default, pushes it into the resources
     * configuration and rebuilds Games_names so titles follow the new language. onCreate, onResume
     * and change_locale_if call it.
     */
    private void change_locale()
    {
        Locale loc = null;
        if(GameActivity.locale == -1)
            loc = new Locale(GameActivity.locale_code[0],"");
        else
            loc = new Locale(GameActivity.locale_code[GameActivity.locale],"");
        Locale.setDefault(loc);
        Configuration config = new Configuration();
        config.locale = loc;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        InitGames();
    }

    /**
     * Calls change_locale only when a language has been chosen and the resources currently report
     * another one; with locale -1 nothing changes.
     */
    public void change_locale_if()
    {
        if(GameActivity.locale > -1 && !getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(GameActivity.locale_code[GameActivity.locale])  )
        {
            change_locale();
        }
    }

    /** Called when activity gets invisible. Note that this may happen because
     * a notification appears on top of our app! */
    @Override
    public void onPause() {
        // Shows the system bars, stops the game timer unless the win screen is up or an
        // interstitial was shown, stops music on a separate thread and pauses the banner, all
        // before super.onPause.
        Log.d("SolitaireSystem","onPause");
        showSystemUI();

        if (findViewById(R.id.mainlayout1) != null) {
            if (!((__GameLayout)findViewById(R.id.mainlayout1)).WinScreen && !((__GameLayout)findViewById(R.id.mainlayout1)).frominter)
                ((__GameLayout)findViewById(R.id.mainlayout1)).CancelTimer();
            ((__GameLayout)findViewById(R.id.mainlayout1)).frominter = false;
        }

        try
        {
            // If the thread cannot be started, music is stopped on this thread instead.
            new StopMusicThread(this).start();
        }
        catch (Throwable t) {
            stop_music();
        }

        PauseAds();

        super.onPause();
    }

    /**
     * On stop the locale is persisted, the sounds map emptied and TaskRunner's service shut down.
     */
    @Override
    public void onStop() {
        Log.d("SolitaireSystem","onStop");
        SaveLocale();

		super.onStop();
        if (this.sounds != null) {
            this.sounds.clear();
        }
        TaskRunner.getInstance().shutdownService();

    }

    /**
     * Every view-based content change first re-applies the chosen language if the resources
     * drifted from it, so new game layouts load localised strings.
     */
    @Override
    public void setContentView(View v)
    {
        change_locale_if();
        super.setContentView(v);
    }

    /**Perform any final cleanup before an activity is destroyed*/
    @Override
    public void onDestroy() {
        Log.d("SolitaireSystem","onDestroy");

		// Ad views are released and the default uncaught-exception handler saved in onCreate is
		// put back.
		RemoveAds() ;
        Thread.setDefaultUncaughtExceptionHandler(defaultUEH);

        super.onDestroy();
    }

    /**
     * The menu key opens the in-game menu unless the overlay Bl is visible. Back is always
     * consumed: it closes Bl, undoes a move when back-as-undo is on, returns from a game to the
     * start layout, or asks to exit from the start screen; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_MENU && findViewById(R.id.Menu) != null && ((__GameLayout)findViewById(R.id.mainlayout1)).clickable) {
            if(((__GameLayout)findViewById(R.id.mainlayout1)).Bl != null && ((__GameLayout)findViewById(R.id.mainlayout1)).Bl.getVisibility() == View.VISIBLE)
                return true;

            ((_InGameMenu)findViewById(R.id.Menu)).setVisibility(View.VISIBLE);
            ((_InGameMenu)findViewById(R.id.Menu)).ShowMenu();
            return true;

        } else if(keyCode == KeyEvent.KEYCODE_BACK) {

            if(findViewById(R.id.mainlayout1) != null && ((__GameLayout)findViewById(R.id.mainlayout1)).clickable)

            {
                // A visible Bl overlay is closed first, together with the banner, and nothing else
                // happens for that press.
                if(((__GameLayout)findViewById(R.id.mainlayout1)).Bl != null && ((__GameLayout)findViewById(R.id.mainlayout1)).Bl.getVisibility() == View.VISIBLE) {
                    HideAds(((__GameLayout)findViewById(R.id.mainlayout1)));
                    ((__GameLayout)findViewById(R.id.mainlayout1)).removeView( ((__GameLayout)findViewById(R.id.mainlayout1)).Bl);
                    ((__GameLayout)findViewById(R.id.mainlayout1)).Bl = null;
                    return true;
                }

                // Back works as undo only while IsBackasUndo returns 1 and undo history exists; in
                // challenge games of type 1, or while an undo is in progress, the press is
                // consumed without undoing.
                if(((__GameLayout)findViewById(R.id.mainlayout1)).IsBackasUndo() == 1 && ((__GameLayout)findViewById(R.id.mainlayout1)).undoList.size() > 0)
                {

                    if(((__GameLayout)findViewById(R.id.mainlayout1)).CHALLENGE_GAME_TYPE != 1 && !isUndoClicked)
                    {
                        isUndoClicked = true;
                        try
                        {
                            ((__GameLayout)findViewById(R.id.mainlayout1)).UndoMoves();
                        }
                        catch (Exception _e) {

                        }
                        isUndoClicked = false;

                    }
                    return true;
                }

                // With nothing to undo, back leaves the game for the start layout.
                setContentView(R.layout.activity_main);
                return true;
            }

            // Only the start screen, found by MainGraphicsView, offers the exit dialog; elsewhere
            // the press is consumed without effect.
            if(findViewById(R.id.MainGraphicsView) != null) {
                ExitGame();

            }


            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Derives orientation from the current display size rather than the configuration; a square
     * display counts as landscape. Example: 1080 x 1920 is portrait, 1920 x 1080 landscape.
     */
    public int getScreenOrientation() {
        Display getOrient = getWindowManager().getDefaultDisplay();
        int orientation;
        Point size = new Point();
        getOrient.getSize(size);

        if (size.x < size.y) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        } else {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }

        return orientation;
    }

    /**
     * After a configuration change the in-game submenu is closed, the game layout repositions and
     * restarts its timer, and the background and game menu recompute their positions.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (findViewById(R.id.Menu) != null) ((_InGameMenu)findViewById(R.id.Menu)).removeSubMenu() ;
        if (findViewById(R.id.mainlayout1) != null)
        {
            ((__GameLayout)findViewById(R.id.mainlayout1)).ReSetOrientation(true);
            ((__GameLayout)findViewById(R.id.mainlayout1)).ReSetTimer();
        }
        if (findViewById(R.id.MainGraphicsView) != null) ((_BackgroundLayout)findViewById(R.id.MainGraphicsView)).ReSetOrientation();
        if (findViewById(R.id.MainGraphicsView) != null) ((_BackgroundLayout)findViewById(R.id.MainGraphicsView)).ReSetOrientation();
        if (findViewById(R.id.GameMenu) != null) ((_GameMenu)findViewById(R.id.GameMenu)).ResetPosition() ;
    }

    /**
     * Creates the layout for game_index and makes it the content view. Starting any game but index
     * 0 needs canShowPersonalizedAds; without it a consent dialog appears, the game menu's started
     * flag is cleared and nothing is saved.
     */
    public void StartGame(int game_index, int cards_mode)
    {
        if (game_index > 0 && !canShowPersonalizedAds())
        {
            ShowDialog(getString(R.string.consent_msg), 2, new StartGameConsentYesListener(this), new StartGameConsentNoListener(this));
            if (findViewById(R.id.GameMenu) != null) ((_GameMenu)findViewById(R.id.GameMenu)).gameisstarted = false;
            return;
        }

        CurrentGameIndex = game_index;
        // The index is saved before the switch, so an unknown index is stored even though no
        // layout is shown for it.
        SharedPref.instance().setValue("game_index", CurrentGameIndex);

        // Index mapping: 0 and 1 use __GameSolitaire with 1 or 3 cards flipped and keep
        // cards_mode; 2 FreeCell; 3, 4 and 5 Spider with 1, 2 or 4 suits; 6 Golf; 7 Forty Thieves;
        // 8 TriPeaks. All but 0 and 1 force cards_mode to 0, and each title comes from Games_names
        // at the same index.
        switch (game_index)
        {
            case 0:
            {
                __GameSolitaire solitaire = new __GameSolitaire(this);
                solitaire.flipped_count = 1;
                solitaire.cards_mode = cards_mode;
                solitaire.GameIndex = game_index;
                solitaire.Title = (String) Games_names.get(game_index);
                setContentView(solitaire);
                break;
            }
            case 1:
            {
                __GameSolitaire solitaire = new __GameSolitaire(this);
                solitaire.GameIndex = game_index;
                solitaire.cards_mode = cards_mode;
                solitaire.flipped_count = 3;
                solitaire.Title = (String) Games_names.get(game_index);
                setContentView(solitaire);
                break;
            }
            case 2:
            {
                __GameLayout layout = new __GameFreeCell(this);
                layout.GameIndex = game_index;
                layout.cards_mode = 0;
                layout.Title = (String) Games_names.get(game_index);
                setContentView(layout);
                break;
            }
            case 3:
            {
                __GameSpider spider = new __GameSpider(this);
                spider.GameIndex = game_index;
                spider.suits = 1;
                spider.cards_mode = 0;
                spider.Title = (String) Games_names.get(game_index);
                setContentView(spider);
                break;
            }
            case 4:
            {
                __GameSpider spider = new __GameSpider(this);
                spider.GameIndex = game_index;
                spider.suits = 2;
                spider.cards_mode = 0;
                spider.Title = (String) Games_names.get(game_index);
                setContentView(spider);
                break;
            }
            case 5:
            {
                __GameSpider spider = new __GameSpider(this);
                spider.GameIndex = game_index;
                spider.suits = 4;
                spider.cards_mode = 0;
                spider.Title = (String) Games_names.get(game_index);
                setContentView(spider);
                break;
            }
            case 6:
            {
                __GameLayout layout = new __GameGolf(this);
                layout.GameIndex = game_index;
                layout.cards_mode = 0;
                layout.Title = (String) Games_names.get(game_index);
                setContentView(layout);
                break;
            }
            case 7:
            {
                __GameLayout layout = new __GameFortyThieves(this);
                layout.GameIndex = game_index;
                layout.cards_mode = 0;
                layout.Title = (String) Games_names.get(game_index);
                setContentView(layout);
                break;
            }
            case 8:
            {
                __GameLayout layout = new __GameTriPeaks(this);
                layout.GameIndex = game_index;
                layout.cards_mode = 0;
                layout.Title = (String) Games_names.get(game_index);
                setContentView(layout);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Builds a two-button dialog from the game's own views, sized from the smaller screen side
     * held in _BE, so _BE must already carry the screen size and text colour. Each button wraps
     * its listener together with the dialog.
     */
    public void ShowDialog (String message,int num_buttons, DialogInterface.OnClickListener buttonListenerYes,DialogInterface.OnClickListener buttonListenerNo)
    {

        final int realdpi = _BE.ScreenWidth < _BE.ScreenHeight ? _BE.ScreenWidth : _BE.ScreenHeight;
        // Example on 1080 x 1920: realdpi 1080, sfht = 972; buttons are 162 px squares inset 162
        // px from the side and 40 px from the bottom, text is 68 px in an 874 x 583 box, and the
        // window becomes 972 x 797.
        final int sfht = (int) ((double)( 0.9 ) * (double)(realdpi));

        final  _BackgroundLayout bl = new _BackgroundLayout(GameActivity.this);
        bl.isDialogType = 1;
        final Dialog gameDialog = new Dialog(GameActivity.this);

        _Button b = new _Button(GameActivity.this);
        b.setText("s");
        b.setOnClickListener(new DialogYesClickListener(this, buttonListenerYes, gameDialog));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sfht/6,sfht/6);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.setMargins(0, 0, sfht/6, sfht/24);
        bl.addView(b, params);

        _Button bNo = new _Button(GameActivity.this);
        bNo.setText("w");
        bNo.setOnClickListener(new DialogNoClickListener(this, buttonListenerNo, gameDialog));
        RelativeLayout.LayoutParams paramsNo = new RelativeLayout.LayoutParams(sfht/6,sfht/6);
        paramsNo.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        paramsNo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        paramsNo.setMargins(sfht/6, 0, 0, sfht/24);
        bl.addView(bNo, paramsNo);


        TextView tv = new TextView(GameActivity.this);

        tv.setBackgroundColor(Color.TRANSPARENT);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,((float)(0.07)) * sfht);

        RelativeLayout.LayoutParams textViewDetails = new RelativeLayout.LayoutParams((int)(0.9F * sfht), (int)(0.6F * sfht));
        textViewDetails.addRule(RelativeLayout.CENTER_IN_PARENT);
        tv.setText(message);
        tv.setTextColor(_BE.TextColor);
        tv.setTypeface(_BitmapEngine.intfont);
        tv.setGravity(Gravity.CENTER);
        bl.addView(tv,textViewDetails);

        gameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        gameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        gameDialog.setContentView(bl);
        gameDialog.show();
        gameDialog.getWindow().setLayout(sfht,(int)(sfht * 0.82F));
        bl.invalidate();
    }

    /**
     * One-button variant for longer HTML text: a larger box (0.95 of the smaller side), text at
     * 0.055 of it, aligned top-start with margins, and a show wrapped in try so a failure leaves
     * no dialog. Example: a 1080 px side gives sfht 1026, 56 px text and margins of 85 px at the
     * sides and 93 px on top.
     */
    private void ShowDialogOneButton (Spanned message,final DialogInterface.OnClickListener buttonListenerYes)
    {

        final int realdpi = _BE.ScreenWidth < _BE.ScreenHeight ? _BE.ScreenWidth : _BE.ScreenHeight;
        final int sfht = (int) ((double)( 0.95 ) * (double)(realdpi));

        final  _BackgroundLayout bl = new _BackgroundLayout(GameActivity.this);
        bl.isDialogType = 1;
        final Dialog gameDialog = new Dialog(GameActivity.this);


        _Button b = new _Button(GameActivity.this);
        b.setText("s");

        b.setOnClickListener(new OneButtonDialogClickListener(this, buttonListenerYes, gameDialog));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sfht/6,sfht/6);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.setMargins(0, 0, sfht/6, sfht/24);
        bl.addView(b, params);


        TextView tv = new TextView(GameActivity.this);

        tv.setBackgroundColor(Color.TRANSPARENT);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,((float)(0.055)) * sfht);

        RelativeLayout.LayoutParams textViewDetails = new RelativeLayout.LayoutParams((int)(0.9F * sfht), (int)(0.6F * sfht));
        textViewDetails.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tv.setText(message);
        tv.setTextColor(_BE.TextColor);
        tv.setTypeface(_BitmapEngine.intfont);
        tv.setGravity(Gravity.TOP | Gravity.START);
        textViewDetails.setMargins(sfht/12,sfht/11,sfht/12,0);
        bl.addView(tv,textViewDetails);

        gameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        gameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        gameDialog.setContentView(bl);
        try {
            gameDialog.show();
            gameDialog.getWindow().setLayout(sfht,(int)(sfht * 0.82F));
            bl.invalidate();
        }
        catch (Exception e) {
        }
    }

    public void ExitGame()
    {

        ShowDialog(getString(R.string.exit_msg), 2, new ExitYesListener(this), new ExitNoListener(this));
    }

    /**
     * Maps the stored choice to a requested orientation: 0 follows the sensor in all directions, 1
     * keeps to either landscape, 2 to either portrait; other values leave the request unchanged.
     */
    public void SetUserOrientation(int orientation)
    {
        switch (orientation)
        {
            case 0:  this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);break;
            case 1:
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);break;
            case 2:  this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);break;
            default:
        }
    }

    /**
     * Set_Field, Inc_Stat_Field and Reset_GameStat each start a new thread per call to do the
     * write, and callers get no completion signal.
     */
    public void Set_Field(final int GAME_ID,final String Field_Name,final int value)
    {
        new Thread(new SetFieldRunnable(this, Field_Name, value, GAME_ID)).start();
    }

    public void Inc_Stat_Field(final int value,final String Field_Name)
    {
        new Thread(new IncStatFieldRunnable(this, Field_Name, value)).start();
    }

    public void Reset_GameStat(final int value)
    {
        new Thread(new ResetGameStatRunnable(this, value)).start();
    }

    /**
     * Reads one column of a game's GAMES row while holding the db lock. Returns 0 when the
     * database could not be opened and -1 when the row is missing; Field_Name is placed directly
     * into the SQL, so it must be a GAMES column name.
     */
    public int Select_Field(int value,String Field_Name)
    {
        if(db == null)
            return 0;
        int Found = 0;

        synchronized(db)
        {
            String count = "SELECT " + Field_Name + " FROM GAMES where GAME_ID=" + Integer.toString(value);

            Cursor CursorCount = db.rawQuery(count, null);

            if(CursorCount.moveToFirst())
            {
                Found = CursorCount.getInt(CursorCount.getColumnIndex(Field_Name));
            }
            else
                Found = -1 ;

            CursorCount.close();
        }
        return Found ;
    }

    /**
     * True only when the active network's type name is "WIFI" or "MOBILE" and it is connected;
     * other types or no active network give false.
     */
    public boolean isInternetReachable(){
        ConnectivityManager IsReachablecon = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        final NetworkInfo netInfo = IsReachablecon.getActiveNetworkInfo();
        boolean connected = false;

        boolean isWiFi = false;
        boolean _3g = false;

        if(netInfo != null)
        {
            final NetworkInfo mWifi = netInfo;

            isWiFi = mWifi.getTypeName().equalsIgnoreCase("WIFI");
            if(isWiFi)
            {
                if(mWifi.isConnected() )
                {
                    connected = true;
                }
            }

            final NetworkInfo mMobile = netInfo;
            _3g = mMobile.getTypeName().equalsIgnoreCase("MOBILE");
            if(_3g)
            {
                if(mMobile.isConnected() )
                {
                    connected = true;
                }
            }
        }

        return  connected;

    }

    /**
     * Compares this app's installer package name with the Play Store package; if the lookup
     * throws, the result is true.
     */
    private boolean installFromGooglePlay() {
        try {
            String installer = getPackageManager().getInstallerPackageName(getPackageName());
            return  ("com.android.vending").equals(installer);
        } catch (Exception e) {
            return true;
        }
    }


    /**
     * Same check against a second installer package, also true when the lookup throws.
     */
    private boolean installFromSasung() {
        try {
            String installer = getPackageManager().getInstallerPackageName(getPackageName());
            return  ("com.sec.android.app.samsungapps").equals(installer);
        } catch (Exception e) {
            return true;
        }
    }


    /**
     * Mode 1 starts the looping background track unless the ringer is silent; any other mode does
     * nothing.
     */
    public void play_music( int mode)
    {
        if(mode == 1 && !IS_SILENT) {
            mplayer_music = null;

            try
            {
                mplayer_music = MediaPlayer.create(this, R.raw.sol_background);
            }
            catch (Exception e) {
            }

            if(mplayer_music != null) {
                mplayer_music.setAudioStreamType(AudioManager.STREAM_MUSIC);
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Volume is 1 - log(max - 2*max/5) / log(max), with integer division inside.
                // Example: max 15 gives 15 - 6 = 9, log 9 / log 15 ≈ 0.811, so both channels play
                // at about 0.19.
                float log1=(float)(1 - Math.log(maxVolume-(maxVolume*2 / 5))/Math.log(maxVolume));
                mplayer_music.setVolume(log1,log1);
                mplayer_music.setLooping(true);
                mplayer_music.start();
            }

        }
    }

    /**
     * Stops a playing track and releases the player; errors are ignored.
     */
    public void stop_music( )
    {
        try {
            if(mplayer_music != null) {
                if(mplayer_music.isPlaying() ) mplayer_music.stop();
                mplayer_music.release();
            }
        }catch (Exception e) {}
    }

    /**
     * The four wrappers differ only in resource and lock: slide, invalide and button pass islock
     * true, win passes false so its caller does not wait.
     */
    public void play_sound_slide()
    {
        if(!SoundON) return;
        if( IS_SILENT) return;
        try {
            play_sound_wav(R.raw.slide,true);
        }catch (Exception e) {}
    }

    public void play_sound_invalide()
    {
        if( IS_SILENT) return;
        if(!SoundON) return;
        try {
            play_sound_wav(R.raw.invalide,true);
        }catch (Exception e) {}
    }

    public void play_sound_win()
    {
        if( IS_SILENT) return;
        if(!SoundON) return;
        try {
            play_sound_wav(R.raw.win,false);
        }catch (Exception e) {}
    }

    public void play_sound_btn()
    {
        if( IS_SILENT) return;
        if(!SoundON) return;

        try {
            play_sound_wav(R.raw.but,true);
        }catch (Exception e) {}

    }

    public int current_playing_sound = -1;
    /**
     * Starts playback of a raw resource on its own thread; a request for the resource stored in
     * current_playing_sound returns at once, so the same resource is not started twice in a row
     * while that value stands.
     */
    public void play_sound_wav(final int Resource_Index,final boolean islock)
    {
        try{

            if(Resource_Index == current_playing_sound) return;

            current_playing_sound = Resource_Index;
            final Semaphore semaphore = new Semaphore(1);

            // With islock true the first acquire takes the only permit and the second blocks the
            // caller until a permit is released; PlaySoundRunnable is the only other holder of the
            // semaphore. With islock false neither acquire runs and the caller returns at once.
            if(islock) semaphore.acquire();

            new Thread(new PlaySoundRunnable(this, Resource_Index, semaphore), "play_sound_wav Thread").start();

           if(islock) semaphore.acquire();


        }catch (Exception e) {}
    }

    /**
     * Returns one game's daily results for a date as {WINNABLE_WINS, NO_UNDOHINT_WINS, TIME_WINS,
     * TOTALDAYPOINTS}; all zeros when the database is missing, no row exists, or the query fails,
     * as on a DAILY table still lacking TIME_WINS. Columns are looked up by name, so the array
     * order differs from the SELECT order.
     */
    public int[] ReadDailyChalange(int GAME_ID,int _day,int _month,int _year)
    {
        int[] result = {0,0,0,0};

        if(db == null) return result;

        try
        {
            String mquery ="SELECT NO_UNDOHINT_WINS,WINNABLE_WINS,TOTALDAYPOINTS,TIME_WINS FROM DAILY where DGAMEINDEX="+Integer.toString(GAME_ID)
                    +" and DDAY="+Integer.toString(_day)+" and DMONTH="+Integer.toString(_month)+" and DYEAR="+Integer.toString(_year);

            Cursor cursor = db.rawQuery(mquery,null);
            if(cursor.moveToFirst())
            {
                result[0] = cursor.getInt(cursor.getColumnIndex("WINNABLE_WINS"));
                result[1] = cursor.getInt(cursor.getColumnIndex("NO_UNDOHINT_WINS"));
                result[2] = cursor.getInt(cursor.getColumnIndex("TIME_WINS"));
                result[3] = cursor.getInt(cursor.getColumnIndex("TOTALDAYPOINTS"));
            }

            cursor.close();
        }
        catch (Exception e)
        {

        }

        return result;
    }

    /**
     * Clears the hide flags but keeps the layout flags, so the bars reappear over the content
     * without the layout resizing; onPause calls it.
     */
    private void showSystemUI() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                );
    }

    public void hideSystemUI() {
        // Set the IMMERSIVE flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        try {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            // Hide the nav bar and status bar
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }catch (Exception e) {}
    }

    /**
     * Immersive mode is re-entered each time the window regains focus, since with the non-sticky
     * immersive flag the bars stay visible after a swipe.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUI();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a picked gallery image: the returned Uri is resolved to a file path through
        // MediaStore's DATA column, and the picture is applied to clv, which the code that
        // launched the picker must have set; without clv or a row nothing changes.
        if (requestCode == SELECT_PICTURE_ACTIVITY_REQUEST_CODE  && resultCode == RESULT_OK  )
        {
            Cursor cursor = null;
            try
            {

                Uri selectedImageUri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);

                if(cursor.moveToFirst() && clv != null)
                {
                    String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));

                    // The old bitmap is recycled before being replaced, then a new one is scaled
                    // to the view's current size using _BE.tempRect2 as scratch.
                    if(clv.card!=null) {clv.card .recycle();}
                    clv.card = null;
                    _BE.tempRect2.set(0, 0, clv.getWidth(), clv.getHeight());
                    clv.card = _BE.ScaleBitmap( picturePath,_BE.tempRect2, GameActivity.this, _BE );

                    // When the current card back ID is 6, FillCardBacks runs so the card backs are
                    // rebuilt after the picture change.
                    if(_BE.CardBackID == 6)
                    {
                        _BE.FillCardBacks();
                    }
                    clv.invalidate();
                    // clv is cleared so a later picker result without a new target is ignored.
                    clv = null ;
                }
                cursor.close();

            }
            catch (Exception e) {


                if(cursor !=null) cursor.close();
            }

        }

        // A result other than RESULT_OK fails at once. Otherwise an account in the extras pairs
        // with Status.w; no account pairs with the returned status, or with Status.y when no
        // status or no data came back.
        if (requestCode == GameActivity.RC_SIGN_IN) {
            if (resultCode != Activity.RESULT_OK) {
                onSignInFailed();
                return;
            }

            // Reads the sign-in result carried by the returned intent.
            Status failedStatus = Status.y;
            f4.c_2 result;
            if (data == null) {
                result = new f4.c_2(null, failedStatus);
            } else {
                Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount account = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                result = account == null ? new f4.c_2(null, status != null ? status : failedStatus)
                        : new f4.c_2(account, Status.w);
            }

            // Zero or below in result.s.s counts as success; any positive value goes to
            // onSignInFailed, which does nothing.
            if (result.s.s <= 0) {
                onSignInSucceeded();
            } else {
                onSignInFailed();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                M_Gallery_Allow = grantResults.length > 0;

                // Access is allowed only if every requested permission was granted; an interrupted
                // request returns none.
                for (int i = 0; i < grantResults.length ; i++) {
                    if(grantResults[i] != PackageManager.PERMISSION_GRANTED)
                    {
                        M_Gallery_Allow = false;
                    }
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Reads position PURPOSE_INDEX, counted from 1, in a TCF bit string where '1' means set; null
     * or too short strings return false. Example: "1011" with index 3 checks charAt(2) = '1' and
     * returns true, while index 5 returns false by length.
     */
    private boolean hasAttribute(String iabConsent, int PURPOSE_INDEX){

        if(iabConsent == null) return false;
        if(iabConsent.length() < PURPOSE_INDEX) return false;

        Character c = '1';
        return ( iabConsent.charAt(PURPOSE_INDEX - 1) == c);

    }

    /**
     * Every listed purpose must be set in iabConsent and the vendor must have consent; an empty
     * list reduces to hasVendorConsent.
     */
    private boolean hasConsentFor(List<Integer> purposes, String iabConsent , boolean hasVendorConsent ){


        for (Integer p : purposes) {
            if (!hasAttribute(iabConsent, p)) {
                return false;
            }
        }

        return hasVendorConsent;
    }

    /**
     * Each purpose passes with either legitimate interest (purpose bit plus vendor
     * legitimate-interest bit) or consent (purpose bit plus vendor consent bit); one failing
     * purpose makes the result false, and an empty list gives true.
     */
    private boolean hasConsentOrLegitimateInterestFor(List<Integer> purposes, String iabConsent,String iabLegInt, boolean hasVendorConsent, boolean hasVendorLegInt){
        boolean hasAllPurposes = true;
        int p;
        for (Integer item : purposes) {
            p = item;
            boolean hasPurposeLegInt = hasAttribute(iabLegInt,p) && hasVendorLegInt;
            boolean hasPurposeConsent = hasAttribute(iabConsent,p) && hasVendorConsent;
            if(!hasPurposeLegInt && !hasPurposeConsent){
                hasAllPurposes = false; // at least one purpose is off
            }
        }

        return hasAllPurposes;
    }

    /**
     * Ads are suppressed for three whole hours after the time saved as "adsclicked", with the hour
     * count truncated. Example: saved 2 h 59 min ago gives 2 and returns false; at 3 h it gives 3
     * and returns true. NOADDS_ONCE is refreshed as a side effect.
     */
    public boolean canShowAds() {
        long reset_time = SharedPref.instance().getValuelong("adsclicked", 0);
        long ctime = System.currentTimeMillis();

        long hours = (ctime - reset_time) / 1000 / 60 / 60;


        NOADDS_ONCE = (hours < 3);

        return !NOADDS_ONCE;
    }

    /**
     * Returns true outside the EU list. Inside it, the TCF strings are read from the app's default
     * preferences file (package name plus "_preferences"); consent is required for purposes 1, 3
     * and 4, then consent or legitimate interest for 2, 7, 9 and 10, with the vendor bits at
     * position 755. Missing strings default to "" and give false.
     */
    public boolean canShowPersonalizedAds() {
        Boolean canshow = false;

        if(!IsCountryCodeInEU()){
            return true;
        }

        canshow = false;

        Context context = getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);

        String iabConsent_PurposeConsent = prefs.getString("IABTCF_PurposeConsents", "");
        String iabConsent_VendorConsent  = prefs.getString("IABTCF_VendorConsents","");
        String iabConsent_VendorLegInt  = prefs.getString("IABTCF_VendorLegitimateInterests","");
        String iabConsent_PurposeLegitInt  = prefs.getString("IABTCF_PurposeLegitimateInterests","");
        boolean hasGoogleConsent = hasAttribute(iabConsent_VendorConsent,755);
        boolean hasGoogleLegInt = hasAttribute(iabConsent_VendorLegInt,755);


        ArrayList<Integer> googlePurposes = new ArrayList<Integer>();
        googlePurposes.add(1);
        googlePurposes.add(3);
        googlePurposes.add(4);

        canshow = hasConsentFor(googlePurposes, iabConsent_PurposeConsent, hasGoogleConsent);

        if(canshow)
        {
            ArrayList<Integer> googlePurposes_legint = new ArrayList<Integer>();
            googlePurposes_legint.add(2);
            googlePurposes_legint.add(7);
            googlePurposes_legint.add(9);
            googlePurposes_legint.add(10);
            canshow = hasConsentOrLegitimateInterestFor(googlePurposes_legint, iabConsent_PurposeConsent, iabConsent_PurposeLegitInt, hasGoogleConsent, hasGoogleLegInt);

        }

        return canshow;
    }

    /**
     * Counts DAILY rows for one game, month and year where all three win counters are above zero;
     * 0 when the database is missing or the query fails.
     */
    public int ReadFullDaysinMonth(int gameid,int _month,int _year)
    {
        int result = 0;
        if(db == null) return result;

        synchronized(db)
        {
            try
            {
                String mquery ="SELECT count(*) FROM DAILY where DGAMEINDEX="+Integer.toString(gameid)
                        +" and DMONTH="+Integer.toString(_month)+" and DYEAR="+Integer.toString(_year) + " and NO_UNDOHINT_WINS>0 and WINNABLE_WINS>0 and TIME_WINS>0" ;


                Cursor cursor = db.rawQuery(mquery,null);
                if(cursor.moveToFirst())
                {
                    result = cursor.getInt(0);
                }

                cursor.close();
            }
            catch (Exception e)
            {

            }
        }
        return result;
    }

    /**
     * Clears AdsReady, then starts MobileAdsInitThread only on the first call; later calls instead
     * send a banner request directly for an existing adView.
     */
    private  void initializeMobileAdsSdk() {

        AdsReady = false;

        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            if(adView != null)
            {
                l_2 adrequest = new l_2(6);
                adView.b(new f_2(adrequest));
            }

            return;
        }

        // Initialize the Google Mobile Ads SDK on a background thread.
        new MobileAdsInitThread(this).start();
    }


    /**
     * Outside the EU the SDK is initialised at once. Inside it, the consent information is
     * fetched, its update is queued on the component's executor with the success and failure
     * listeners, and the SDK starts right away only if consentInformation.a() already returns
     * true; otherwise nothing is initialised here.
     */
    public void consentScreen() {

        if(!IsCountryCodeInEU())
        {
            initializeMobileAdsSdk();
            return;
        }
        x_2 paramBuilder = new x_2(23);

        m0_2 info = (m0_2) ((i0_2) f6.b_2.c(this).y).a_4();
        consentInformation = info;
        ConsentUpdateListener successListener = new ConsentUpdateListener(this, 0);
        ConsentUpdateFailureListener failureListener = new ConsentUpdateFailureListener();
        synchronized (info.d) {
            info.e = true;
        }
        f6.b_2 component = info.b;
        os updateTask = new os(component, this, paramBuilder, successListener, failureListener);
        ((u_2) component.u).execute(updateTask);

        if (((m0_2) consentInformation).a()) {
            initializeMobileAdsSdk();
        }
    }

    /**
     * Repeats consentScreen's check after the form closes; formError is not read, and a repeated
     * call only re-requests the banner because initializeMobileAdsSdk starts its thread once.
     */
    private void onConsentFormDismissed(t6.b_2 formError) {
        if (((m0_2) consentInformation).a()) {
            initializeMobileAdsSdk();
        }
    }

    // Shows the consent form when one is required, then continues as after dismissal.
    private void onConsentInfoUpdated() {
        ConsentFormDismissedListener dismissedListener = new ConsentFormDismissedListener(this);
        // When a() already returns true, no form is loaded and the dismissed listener runs with
        // null, taking the same path as a closed form.
        if (((m0_2) ((i0_2) f6.b_2.c(this).y).a_4()).a()) {
            dismissedListener.a(null);
        } else {
            i_2 formLoader = (i_2) ((i0_2) f6.b_2.c(this).w).a_4();
            v_2.a();
            c_2 loadCallback = new c_2(this, dismissedListener, false);
            k_2 errorCallback = new k_2(dismissedListener, 9);
            v_2.a();
            f6.j_2 form = (f6.j_2) formLoader.b.get();
            // With no form available, the error callback receives a code 3 "No available form can
            // be built." error instead of anything being shown.
            if (form == null) {
                errorCallback.c(new zzg(3, "No available form can be built.").a());
            } else {
                f6.c_2 formFactory = (f6.c_2) formLoader.a.a_4();
                f6.b_2 component = formFactory.a;
                e.a_2 base = (e.a_2) component.t;
                i0_2 firstProvider = i0_2.b(new n8.c_2(base, 10));
                e.a_2 formWrapper = new e.a_2(form);
                k_2 builder = new k_2(10, false);
                e.a_2 baseAgain = (e.a_2) component.t;
                i0_2 uProvider = (i0_2) component.u;
                androidx.appcompat.widget.v_2 viewFactory = new androidx.appcompat.widget.v_2(baseAgain, firstProvider,
                        (i0_2) component.x, (e_2) component.z, builder, uProvider, 2);
                e_2 viewProvider = new e_2(firstProvider, 10, viewFactory);
                i0_2 presenterProvider = i0_2.b(new androidx.appcompat.widget.v_2(baseAgain, (i0_2) component.v,
                        firstProvider, uProvider, formWrapper, viewProvider, 1));
                // builder.t must still be empty, which holds for the builder created just above; a
                // non-empty one throws before the presenter provider is stored.
                if ((i0_2) builder.t != null) {
                    throw new IllegalStateException();
                }
                builder.t = presenterProvider;
                ((f6.g) builder.a_4()).a(loadCallback, errorCallback);
            }
        }
    }

    /**
     * Update failures are ignored; no retry is made here.
     */
    private static void onConsentInfoUpdateFailed(t6.b_2 requestError) {
    }

}
