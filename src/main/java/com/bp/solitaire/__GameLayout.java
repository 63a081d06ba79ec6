/*
 * Base screen for the solitaire games: a RelativeLayout that holds the current game's state
 * (score, moves, time, challenge type and date), draws the table background and turns touches into
 * drags or taps for hook methods that are empty here. init(context) must run first, since it sets
 * act and menu, which nearly every other method uses. AddCommonSettings must then add the last
 * five setup entries, because settings are read by their position counted from the end of
 * setup_menu. Overlay panels (card setup, calendar, rules, statistics) are built into Bl, and the
 * next touch that reaches this layout removes them. Wins are recorded in the activity's stat
 * fields, in a DAILY table and on the Play Games leaderboards, and the leaderboard calls need a
 * signed-in player.
 */
package com.bp.solitaire;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gamesapi.GamesApiClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.UUID;

import leaderboards.LeaderboardIntentCall;

import playgames.PlayGamesClients;

import scores.LoadPlayerScoreCall;

import signin.SignInAccounts;

import taskcalls.TaskCallBuilder;

import tasks.CallbackExecutors;
import tasks.PendingTask;

public class __GameLayout extends RelativeLayout {

	/**
	 * The overlay panel currently shown, or null. Each Show method replaces it, and onTouchEvent
	 * removes it on the next touch that reaches this layout.
	 */
	public _BackgroundLayout Bl;

	/**
	 * Offset of the finger from the ACTION_DOWN point, recomputed on each move and on release.
	 */
	private float deltaY;

	private float deltaX;

	/**
	 * Point of the last ACTION_DOWN (x1, y1) and of the latest move or release (x2, y2).
	 */
	private float x1, x2;
	private float y1, y2;
	/**
	 * Finger position when the drag last advanced. A move must get 1% of the plot size away from
	 * it to count as a new drag step.
	 */
	private float deltaXlastdraw;
	private float deltaYlastdraw;

	int draw_count = 0;
	/**
	 * Leaderboard IDs for best time, best score and wins. They stay empty until set, and GetRank,
	 * ShowLeaderBoard and the submit calls pass them on as they are.
	 */
	String TimeLeaderBoard = "";
	String ScoreLeaderBoard = "";
	String RandomWinsLeaderBoard = "";
	/**
	 * The player's rank on each of the three boards, -1 until the static setters store a value.
	 */
	private long TimeLeaderBoard_pos = -1;
	private long ScoreLeaderBoard_pos = -1;
	private long RandomWinsLeaderBoard_pos = -1;

	/**
	 * Time limit in seconds for a timed daily challenge (type 2). A win slower than this is not
	 * recorded in DAILY, and the calendar shows the limit as mm:ss.
	 */
	int Challenge_time = 0;
	/**
	 * Date of the current game, used as the DAILY row key. It is set to today here and again by
	 * NewGame; Calendar.MONTH counts from 0.
	 */
	int DDAY = Calendar.getInstance().get(Calendar.DAY_OF_MONTH), DMONTH = Calendar.getInstance().get(Calendar.MONTH), DYEAR = Calendar.getInstance().get(Calendar.YEAR);
	String SaveLoadTag = "";

	public int GameIndex = 0;
	public int cards_mode = 0;
	/**
	 * -1 for an ordinary game; 0, 1 and 2 pick which DAILY win counter UpdateDailyChalange
	 * increments.
	 */
	public int CHALLENGE_GAME_TYPE = -1;
	/**
	 * True while the end-of-game screen shows. It keeps ads from toggling with the overlays and
	 * makes IsBackasUndo return 0.
	 */
	public boolean WinScreen = false;
	boolean ShowInters = true;

	/**
	 * 1 when the current game is timed; ReSetTimerView and RecordWin test for exactly 1.
	 */
	int iSTimedCurrentGame = 0;
	/**
	 * Game time in seconds as RecordWin and UpdateDailyChalange read it. It is compared with
	 * Challenge_time, stored as the best time, and sent to the time board multiplied by 1000.
	 */
	int time_game_start = 0;
	int moves = 0;
	int score = 0;
	int bonus_points = 0;
	int total_score = 0;

	boolean candraw = true;

	public String Title = "";

	/**
	 * Scratch shapes reused by the drawing helpers. DrawBox and DrawSlot overwrite rctf and rct2,
	 * so a caller cannot rely on them keeping their values across a call.
	 */
	final Rect rct = new Rect(0, 0, 0, 0);
	public Rect lrct = new Rect(0, 0, 0, 0);
	final Rect rct2 = new Rect(0, 0, 0, 0);
	final RectF rctf = new RectF(0, 0, 0, 0);
	final RectF rctf2 = new RectF(0, 0, 0, 0);
	/**
	 * Shared paint. DrawBox draws with whatever text size and typeface it already holds, and
	 * DrawSlot leaves its typeface reset to the default.
	 */
	final Paint paint = new Paint();
	public final Paint paint2 = new Paint();

	public int card_width = 0;
	public int card_height = 0;

	/**
	 * Play area size. The drag and tap thresholds in onTouchEvent and the timer's text size scale
	 * from it. While these are 0, any movement counts as a drag step and no release counts as a
	 * tap.
	 */
	public int plot_width = 0;
	int plot_height = 0;

	int plot_x = 0;
	int plot_y = 0;

	/**
	 * When false, onTouchEvent consumes every touch without acting on it; the overlay check still
	 * runs first.
	 */
	public boolean clickable = true;

	/**
	 * Settings shown by the in-game menu. The same list object is handed to menu, and the common
	 * entries are read by their position from the end.
	 */
	final ArrayList<_SetupClass> setup_menu = new ArrayList<>();
	/**
	 * Three leaderboard entries built in onAttachedToWindow, in the order LeaderBoardMenuClick
	 * expects: time, score, wins.
	 */
	private final ArrayList leaderboards_menu = new ArrayList();

	GameActivity act = null;

	boolean GotoWin = false;

	/**
	 * Number of drag steps since ACTION_DOWN. 0 means the drag has not started, and a count below
	 * 5 still allows a tap.
	 */
	private int moving = 0;
	private boolean pressed = false;

	public int autogather = 0;

	public ArrayList undoList = new ArrayList();

	private GestureDetector gestureDetector = null;

	Timer timer;

	public boolean frominter = false;

	/**
	 * Floating view of the cards being dragged, or null. It is removed on every press and at the
	 * end of every release.
	 */
	_DragCards dragcards;
	_InGameMenu menu;
	_timerView timer_view;
	private int Multiplayer_Type = 0, Multiplayer_Server = 0;

	/**
	 * None of the constructors calls init, so the owner must call it before the layout is used.
	 */
	public __GameLayout(Context context) {
		super(context);
	}

	public __GameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public __GameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Orientation choice: the entry fourth from the end of setup_menu. getFromEnd counts from 1 at
	 * the last element, as the calls right after each add show.
	 */
	private int GetUserOrientation() {
		return ((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 4)).value;
	}

	/**
	 * Music switch: the second entry from the end, where 1 means on.
	 */
	private int IsMusic() {
		return ((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 2)).value;
	}

	/**
	 * The third entry from the end, which LoadSettings and SaveSettings tie to the sounds
	 * preference.
	 */
	private int IsSound() {
		return ((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 3)).value;
	}

	// 1 blanks the hint and undo entries of the in-game menu, anything else restores them
	private void SetNOHINTNOUNDO(int nohintundo) {
		// Items 3 and 4 exist only when the menu holds at least five items. A shorter menu is left
		// untouched and not redrawn.
		if (menu.menu_items.size() > 4) {
			if (nohintundo == 1) {
				menu.menu_items.set(3, "");
				menu.menu_items.set(4, "");
			} else {
				menu.menu_items.set(3, "i");
				menu.menu_items.set(4, "e");
			}
			menu.invalidate();
		}
	}

	/**
	 * Static gates that let other classes of the package, such as the listeners built below, reach
	 * private members.
	 */
	public static ArrayList getLeaderboardsMenu(__GameLayout instance) { return instance.leaderboards_menu; }

	public static void setRandomWinsLeaderBoardPos(__GameLayout instance, long value) { instance.RandomWinsLeaderBoard_pos = value; }
	public static void setScoreLeaderBoardPos(__GameLayout instance, long value) { instance.ScoreLeaderBoard_pos = value; }
	public static void setTimeLeaderBoardPos(__GameLayout instance, long value) { instance.TimeLeaderBoard_pos = value; }

	public static void disableHintAndUndo(__GameLayout instance) { instance.SetNOHINTNOUNDO(1); }
	public static void showCardSetupMenu(__GameLayout instance) { instance.ShowCardSetup(); }
	public static void showNewChallengeMenu(__GameLayout instance, int[] date, int[] challengeData) { instance.ShowNewChallenge(date, challengeData); }

	/**
	 * An on/off entry of the setup menu, value 1 on.
	 */
	void AddSetting(int title, int value) {
		_SetupClass s = new _SetupClass();
		s.title = act.getString(title);
		// vid 1 and type 2 match the on/off entries of AddCommonSettings. Entries added after
		// AddCommonSettings shift the from-end positions that the getters rely on.
		s.vid = 1;
		s.type = 2;
		s.value = value;
		setup_menu.add(s);
	}

	public void AddCommonSettings() {
		// Five entries whose order fixes the from-end positions used throughout: 5 back-as-undo, 4
		// orientation, 3 the entry stored as sounds, 2 music, 1 the entry that opens card setup.
		setup_menu.add(new _SetupClass());
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).title = act.getString(R.string.BACKASUNDO);
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).vid = 1;
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).type = 2;
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).value = 1;

		// Type 1 with a list of three choices, unlike the type 2 on/off entries. Its value starts
		// at 0 until LoadSettings reads the stored orientation, which defaults to 2.
		setup_menu.add(new _SetupClass());
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).title = act.getString(R.string.mob_ORIENTATION);
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).vid = 1;
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).type = 1;
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).value = 0;
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).list.add(act.getString(R.string.vertical));
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).list.add(act.getString(R.string.horizontal));
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).list.add(act.getString(R.string.mob_AUTOMATIC));

		setup_menu.add(new _SetupClass());
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).title = act.getString(R.string.backs);
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).vid = 1;
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).type = 2;
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).value = 1;

		setup_menu.add(new _SetupClass());
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).title = act.getString(R.string.music);
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).vid = 1;
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).type = 2;
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).value = 1;

		// Last entry: only title and vid are set. SetupMenuClick treats a tap on it as the way
		// into the card setup panel.
		setup_menu.add(new _SetupClass());
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).title = act.getString(R.string.music_sound);
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).vid = 1;
		// The menu gets the same list object, so later value changes are seen by both.
		menu.setup_menu = setup_menu;
	}

	public void AfterAttachtoScreen() {
		// Pushes the stored bests to the leaderboards once the screen is shown.
		FixScoresLeaderBoard();
	}

	public void CancelTimer() {
		// Calling this with no timer does nothing. The field is cleared so that a later call skips
		// cancel.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Cancels the timer and drops the timer view; a timed game then gets a new timer and view. The
	 * view is sized from the sample "W00:00" so it keeps its size as the time changes: centred at
	 * the top in portrait, right of x = left in landscape. Returns its height, or 0 when untimed.
	 */
	int ReSetTimerView(int left) {
		CancelTimer();
		if (timer_view != null) {
			removeView(timer_view);
			timer_view = null;
		}
		// An untimed game ends here with the old timer cancelled, no view, and 0 reported as the
		// height.
		if (iSTimedCurrentGame != 1) return 0;

		boolean portrait = act.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT;
		timer = new Timer();
		timer_view = new _timerView(act);
		paint.setTypeface(_BitmapEngine.intfont);
		// Text size is 6% of plot_width in portrait and 4% in landscape; with plot_width 1000 that
		// is 60 or 40 px.
		paint.setTextSize((int) (plot_width * (portrait ? 0.06f : 0.04f)));
		paint.getTextBounds("W00:00", 0, 6, rct2);
		// The view is 30% (portrait) or 40% (landscape) taller than the sample's text bounds,
		// which leaves room around the digits.
		int height = (int) (rct2.height() * (portrait ? 1.3f : 1.4f));
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(rct2.width(), height);
		if (portrait) {
			// Portrait: 12 px below the top, centred. Landscape: at the top left, pushed right by
			// left plus 1% of plot_height.
			lp.topMargin = 12;
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		} else {
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			lp.leftMargin = left + (int) (plot_height * 0.01f);
		}
		addView(timer_view, lp);
		return height;
	}

	/**
	 * Called by onTouchEvent once, on the first drag step, with the press point; empty here.
	 */
	public void CheckAndDragDown(int x, int y) {
	}

	/**
	 * Called on release while the drag view is still visible; empty here.
	 */
	public void CheckAndDragUP(int x, int y) {
	}

	/**
	 * Called on a tap with the release point; empty here.
	 */
	public void Click(int x, int y) {
	}

	public Boolean CheckWin() {
		// Here it only redraws and reports no win.
		invalidate();
		return false;
	}

	public void ClearSavedGame() {
	}

	public void FixScoresLeaderBoard() {
		// Picks the better of the two stored best totals and the best time, then submits each. It
		// returns early and sends nothing when signed out or offline.
		if (!act.isSignedIn()) return;
		if (!act.isInternetReachable()) return;
		long _points = (long) act.Select_Field(GameIndex, "RANDOM_BESTTOTALSCORE");

		// Example: a RANDOM total of 800 and a WIN total of 950 give 950.
		if ((long) act.Select_Field(GameIndex, "WIN_BESTTOTALSCORE") > _points) _points = (long) act.Select_Field(GameIndex, "WIN_BESTTOTALSCORE");

		long _time = (long) act.Select_Field(GameIndex, "RANDOM_BESTTIME");

		long _winTime = (long) act.Select_Field(GameIndex, "WIN_BESTTIME");
		// The WIN time replaces the RANDOM one only when it is lower and above 30 s. RANDOM 120
		// with WIN 95 gives 95; WIN 20 leaves 120.
		if (_winTime < _time && _winTime > 30) _time = _winTime;

		// Totals of 0 or 1 are not sent.
		if (_points > 1) {
			SubmitLeaderBoardScore(ScoreLeaderBoard, _points);
		}

		if (_time > 30) {
			// Time is sent in milliseconds, so 95 s goes out as 95000. A time of 30 s or less is
			// not sent.
			SubmitLeaderBoardScore(TimeLeaderBoard, _time * 1000);
		}
	}

	public void GetRank(String leaderboardID) {

		// Asks the leaderboard client for the player's score on one board. The result goes to
		// GameLayoutRankListener along with this layout and the ID. Nothing happens when signed
		// out.
		if (!act.isSignedIn()) return;

		GamesApiClient leaderboardsClient = PlayGamesClients.leaderboardClient(act, SignInAccounts.lastAccount(act));
		TaskCallBuilder builder = TaskCallBuilder.create();
		builder.runner = new LoadPlayerScoreCall(leaderboardID);
		// Same call key as the load in IncrementLeaderBoardScore; only the listener differs.
		builder.methodKey = 6633;
		PendingTask task = leaderboardsClient.doCall(0, builder.build());
		task.addListener(new GameLayoutRankListener(this, leaderboardID));
	}

	CardList GetListFromUID(ArrayList<CardList> piles, UUID id) {
		// Linear scan by uId. Returns the first match, or null when none matches or piles is
		// empty.
		for (CardList pile : piles) {
			if (pile.uId.equals(id)) return pile;
		}
		return null;
	}

	public void HintHelp() {
	}

	public String GetTXTFromtime(int k_time) {
		// Converts seconds to mm:ss: 125 gives 02:05, and 6000 gives 100:00 because the minutes
		// are not capped.
		int minutes = k_time / 60;
		int seconds = k_time % 60;
		return String.format("%02d:%02d", minutes, seconds);
	}

	public void IncrementLeaderBoardScore(final String leaderboardID, final int scoreIncrement) {
		// Loads the player's current score on the board and hands it, with the increment and the
		// ID, to GameLayoutScoreIncrementListener. Any Throwable here is swallowed, so a failed
		// call leaves no trace.
		try {
			if (!act.isSignedIn()) return;

			GamesApiClient leaderboardsClient = PlayGamesClients.leaderboardClient(act, SignInAccounts.lastAccount(act));
			TaskCallBuilder builder = TaskCallBuilder.create();
			builder.runner = new LoadPlayerScoreCall(leaderboardID);
			builder.methodKey = 6633;
			PendingTask task = leaderboardsClient.doCall(0, builder.build());
			task.addListener(new GameLayoutScoreIncrementListener(this, scoreIncrement, leaderboardID));

		} catch (Throwable ex) {
		}

	}

	public int IsBackasUndo() {

		// Back acts as undo only outside the win screen, following the fifth entry from the end.
		if (WinScreen) return 0;
		return ((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 5)).value;

	}

	public void LeaderBoardMenuClick(int position) {
		// Positions follow leaderboards_menu; any position other than 0 to 2 does nothing.
		switch (position) {
			case 0:
				ShowLeaderBoard(TimeLeaderBoard);
				break;
			case 1:
				ShowLeaderBoard(ScoreLeaderBoard);
				break;
			case 2:
				ShowLeaderBoard(RandomWinsLeaderBoard);
				break;
		}
	}

	public Boolean LoadGame() {
		return false;
	}

	public void LoadSettings() {

		// Reads the preferences into the bitmap engine's deck IDs, the setup entries and the
		// activity's sound and music flags. Defaults are 1, or 2 for orientation, and the keys
		// match SaveSettings. AddCommonSettings must have run first.
		_BitmapEngine.CardShaderID = SharedPref.instance().getValue("card_shader", 1);
		_BitmapEngine.CardBackID = SharedPref.instance().getValue("card_back", 1);
		_BitmapEngine.CardSymbolID = SharedPref.instance().getValue("card_symbols", 1);
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 3)).value = SharedPref.instance().getValue("sounds", 1);
		// A flag is on only for a stored 1; any other value turns it off.
		if (SharedPref.instance().getValue("sounds", 1) == 1) GameActivity.SoundON = true;
		else GameActivity.SoundON = false;
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 2)).value = SharedPref.instance().getValue("music", 1);
		if (SharedPref.instance().getValue("music", 1) == 1) GameActivity.MusicON = true;
		else GameActivity.MusicON = false;

		((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 4)).value = SharedPref.instance().getValue("orientation", 2);
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 5)).value = SharedPref.instance().getValue("backasundo", 1);

	}

	public void MenuClick(int position) {
	}

	public void NewGame() {
		// Starts an ordinary game dated today and puts hint and undo back in the menu. A challenge
		// type or date set before this call is lost.
		final Calendar c = Calendar.getInstance();
		DDAY = c.get(Calendar.DAY_OF_MONTH);
		DMONTH = c.get(Calendar.MONTH);
		DYEAR = c.get(Calendar.YEAR);
		CHALLENGE_GAME_TYPE = -1;
		SetNOHINTNOUNDO(0);
	}

	public void ReSetCardsBMPAfterLoad() {
	}

	public void ReSetOrientation(boolean fixmenu) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		// getRealMetrics gives the full display size, including system bars. It is stored as the
		// engine's screen size before FillBG redraws the background.
		act.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
		act._BE.ScreenHeight = displayMetrics.heightPixels;
		act._BE.ScreenWidth = displayMetrics.widthPixels;

		if (fixmenu) {
			// Removing and re-adding the menu makes it the last child, so it draws over views
			// added since.
			removeView(menu);
			addView(menu);
		}
		act._BE.FillBG(false);
	}

	public void ReSetTimer() {
		candraw = true;
	}

	public void Restart() {
		invalidate();
	}

	public void SaveGame() {
	}

	public void SaveSettings() {

		// Writes the current setup values and bitmap IDs under the keys LoadSettings reads, and
		// updates the live sound and music flags to match.
		SharedPref.instance().setValue("card_shader", _BitmapEngine.CardShaderID);
		SharedPref.instance().setValue("card_back", _BitmapEngine.CardBackID);
		SharedPref.instance().setValue("card_symbols", _BitmapEngine.CardSymbolID);
		SharedPref.instance().setValue("sounds", ((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 3)).value);
		if (((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 3)).value == 1) GameActivity.SoundON = true;
		else GameActivity.SoundON = false;
		SharedPref.instance().setValue("music", ((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 2)).value);
		if (((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 2)).value == 1) GameActivity.MusicON = true;
		else GameActivity.MusicON = false;
		SharedPref.instance().setValue("orientation", ((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 4)).value);
		SharedPref.instance().setValue("backasundo", ((_SetupClass) ListAccess.CardListHelper.getFromEnd(setup_menu, 5)).value);
	}

	public void SetupMenuClick(int position) {
		// Reacts to a setup tap by its position from the end: size-4 applies the orientation,
		// size-2 restarts music with the new switch, size-1 opens card setup. Every tap then saves
		// all settings.
		if (position == setup_menu.size() - 4) {
			GameActivity.orientation = GetUserOrientation();
			act.SetUserOrientation(GetUserOrientation());
		}

		if (position == setup_menu.size() - 1) {
			menu.removeSubMenu();
			// The card setup is queued in execCode. When ShowInterstitial returns false it runs at
			// once and the slot is cleared; otherwise it stays queued.
			GameActivity.execCode = new GameLayoutCardSetupExec(this);
			boolean ret = act.ShowInterstitial(2, false);
			if (!ret) {
				GameActivity.execCode.exec();
				GameActivity.execCode = null;
			}
		}
		if (position == setup_menu.size() - 2) {
			// Music is stopped first, then play_music gets the new switch value.
			act.stop_music();
			act.play_music(IsMusic());
		}
		SaveSettings();
	}

	private void ShowCardSetup() {
		final int contentWidth;
		final _CardListView card_menu;
		final int deckmenu_width;
		final int deckmenu_margin;
		final int music_height;

		// Opens an overlay with three pickers (deck style, backs, faces), a preview card with a
		// gallery button, and a close button. Unlike the other panels, it shows ads even on the
		// win screen.
		act.ShowAds(this);
		Bl = new _BackgroundLayout(act);
		Bl.isDialogType = 2;

		// Portrait uses 96% of the width and landscape uses height / 1.2. A 1080x1920 screen gives
		// 1036 px; a 1920x1080 one gives 900 px.
		if (act._BE.ScreenWidth < act._BE.ScreenHeight) {
			contentWidth = (int) ((double) act._BE.ScreenWidth * 0.96d);
		} else {
			contentWidth = (int) (act._BE.ScreenHeight / 1.2f);
		}
		// One sixth of the panel width, used as the close button's side and as the left inset of
		// every row.
		int marginToolbar = contentWidth / 6;

		_Button backbutton = new _Button(act);
		backbutton.setText("s");
		backbutton.setOnClickListener(new GameLayoutCardSetupCloseListener(this, this));
		{
			RelativeLayout.LayoutParams backbuttonParams = new RelativeLayout.LayoutParams(marginToolbar, marginToolbar);
			// -1 equals RelativeLayout.TRUE, so these add plain alignment rules.
			backbuttonParams.addRule(ALIGN_PARENT_RIGHT, -1);
			backbuttonParams.addRule(ALIGN_PARENT_BOTTOM, -1);
			backbuttonParams.setMargins(0, 0, contentWidth / 9, contentWidth / 26);
			Bl.addView(backbutton, backbuttonParams);
		}

		TextView deckstyle_lbl = new TextView(act);
		// The IDs let later children stack BELOW this one, so each ID must stay unique inside Bl.
		deckstyle_lbl.setId(R.id.drawtxt);
		deckstyle_lbl.setText(act.getString(R.string.deck_style));
		deckstyle_lbl.setTextColor(act._BE.TextColor);
		deckstyle_lbl.setTypeface(_BitmapEngine.intfont);
		deckstyle_lbl.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentWidth * 0.05f);
		{
			RelativeLayout.LayoutParams drawgroup_lblParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			drawgroup_lblParams.addRule(ALIGN_PARENT_TOP, -1);
			drawgroup_lblParams.setMargins(marginToolbar, contentWidth / 18, 0, 0);
			Bl.addView(deckstyle_lbl, drawgroup_lblParams);
		}

		GridView listDecks = new GridView(act);
		listDecks.setVerticalSpacing(contentWidth / 50);
		listDecks.setHorizontalSpacing(contentWidth / 50);
		listDecks.setId(R.id.card_categories);
		listDecks.setNumColumns(2);
		listDecks.setBackgroundColor(Color.TRANSPARENT);
		// The four empty placeholders only give the grid four cells. The last adapter argument (0,
		// 1 or 2) is what differs between the three grids.
		ArrayList arr = new ArrayList();
		for (int i = 0; i < 4; i++) {
			arr.add("");
		}
		listDecks.setAdapter(new CardListAdapter(act, 0, arr, 0));
		listDecks.setOnItemClickListener(new GameLayoutCardSymbolListener(this, listDecks));
		{
			RelativeLayout.LayoutParams listDecksParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			listDecksParams.addRule(BELOW, deckstyle_lbl.getId());
			listDecksParams.setMargins(marginToolbar, 0, contentWidth / 8, 0);
			Bl.addView(listDecks, listDecksParams);
		}


		TextView deckbacks_txt1 = new TextView(act);
		deckbacks_txt1.setId(R.id.anchor);
		deckbacks_txt1.setText(act.getString(R.string.deck_backs));
		deckbacks_txt1.setTextColor(act._BE.TextColor);
		deckbacks_txt1.setTypeface(_BitmapEngine.intfont);
		deckbacks_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentWidth * 0.05f);
		{
			RelativeLayout.LayoutParams deckbacks_txt1Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			deckbacks_txt1Params.addRule(BELOW, listDecks.getId());
			deckbacks_txt1Params.setMargins(marginToolbar, 0, 0, 0);
			Bl.addView(deckbacks_txt1, deckbacks_txt1Params);
		}

		GridView list_deckbacks = new GridView(act);
		list_deckbacks.setId(R.id.categories);
		list_deckbacks.setNumColumns(5);
		list_deckbacks.setBackgroundColor(Color.TRANSPARENT);
		ArrayList arr1 = new ArrayList();
		for (int i = 0; i < 5; i++) {
			arr1.add("");
		}
		list_deckbacks.setAdapter(new CardListAdapter(act, 0, arr1, 1));
		list_deckbacks.setOnItemClickListener(new GameLayoutCardBackListener(this, list_deckbacks));
		{
			RelativeLayout.LayoutParams list_deckbacksParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			list_deckbacksParams.addRule(BELOW, deckbacks_txt1.getId());
			list_deckbacksParams.setMargins(marginToolbar, 0, contentWidth / 8, 0);
			Bl.addView(list_deckbacks, list_deckbacksParams);
		}


		card_menu = new _CardListView(act, 6, 1);
		card_menu.setId(R.id.card_preview_dialog);
		card_menu.setOnClickListener(new GameLayoutDefaultBackListener(this, card_menu, list_deckbacks));
		// The preview card is 6% of the longer screen side wide and 1.35 times as tall: 115 by 155
		// px on a 1920-pixel side.
		int crdWidth = (int) (Math.max(act._BE.ScreenHeight, act._BE.ScreenWidth) * 0.06f);
		card_menu.CardWidth = crdWidth;
		card_menu.CardHeigth = (int) (crdWidth * 1.35f);
		{
			int crdHeight = (int) (card_menu.CardHeigth * 1.0f);
			RelativeLayout.LayoutParams card_menuParams = new RelativeLayout.LayoutParams(crdWidth, crdHeight);
			card_menuParams.addRule(BELOW, list_deckbacks.getId());
			card_menuParams.setMargins(marginToolbar, contentWidth / 38, 0, 0);
			Bl.addView(card_menu, card_menuParams);
		}

		deckmenu_margin = contentWidth / 38;
		deckmenu_width = contentWidth / 7;

		_Button deckmenu = new _Button(act);
		deckmenu.setId(R.id.deckmenu);
		deckmenu.setText("u");
		deckmenu.setOnClickListener(new GameLayoutGalleryPickListener(this, card_menu));
		{
			RelativeLayout.LayoutParams deckmenuParams = new RelativeLayout.LayoutParams(deckmenu_width, deckmenu_width);
			deckmenuParams.addRule(RIGHT_OF, card_menu.getId());
			deckmenuParams.addRule(BELOW, list_deckbacks.getId());
			deckmenuParams.setMargins(deckmenu_margin, contentWidth / 70, 0, 0);
			Bl.addView(deckmenu, deckmenuParams);
		}

		TextView backsfaces_txt2 = new TextView(act);
		backsfaces_txt2.setId(R.id.textView8);
		backsfaces_txt2.setText(act.getString(R.string.back_faces));
		backsfaces_txt2.setTextColor(act._BE.TextColor);
		backsfaces_txt2.setTypeface(_BitmapEngine.intfont);
		backsfaces_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentWidth * 0.05f);
		{
			RelativeLayout.LayoutParams backsfaces_txt2Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			backsfaces_txt2Params.addRule(BELOW, card_menu.getId());
			backsfaces_txt2Params.setMargins(marginToolbar, 0, 0, 0);
			Bl.addView(backsfaces_txt2, backsfaces_txt2Params);
		}

		GridView list_cardfaces = new GridView(act);
		list_cardfaces.setId(R.id.card_symbols);
		list_cardfaces.setNumColumns(5);
		list_cardfaces.setBackgroundColor(Color.TRANSPARENT);
		ArrayList arr2 = new ArrayList();
		// i <= 3 gives four cells laid out in five columns.
		for (int i = 0; i <= 3; i++) {
			arr2.add("");
		}
		list_cardfaces.setAdapter(new CardListAdapter(act, 0, arr2, 2));
		list_cardfaces.setOnItemClickListener(new GameLayoutCardShaderListener(this, list_cardfaces));
		{
			RelativeLayout.LayoutParams list_cardfacesParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			list_cardfacesParams.addRule(BELOW, backsfaces_txt2.getId());
			list_cardfacesParams.setMargins(marginToolbar, 0, contentWidth / 8, 0);
			Bl.addView(list_cardfaces, list_cardfacesParams);
		}

		// Panel height is 1.21 times its width, the same ratio the other panels use.
		music_height = (int) (contentWidth * 1.21f);

		RelativeLayout.LayoutParams mainpanel = new RelativeLayout.LayoutParams(contentWidth, music_height);
		mainpanel.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		addView(Bl, mainpanel);
	}

	public void ShowFastMessage(String txt) {

		// Shows a centred message for 3000 ms. The text is 3% of the layout height in portrait and
		// 3% of its width otherwise.
		TextView txtmsg = new TextView(act);
		txtmsg.setText(txt);
		txtmsg.setTypeface(_BitmapEngine.intfont);
		if (act._BE.ScreenWidth < act._BE.ScreenHeight)
			txtmsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getHeight() * 0.03f);
		else txtmsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getWidth() * 0.03f);
		txtmsg.setTextColor(Color.WHITE);
		txtmsg.setBackgroundColor(Color.argb(150, 20, 20, 20));
		RelativeLayout.LayoutParams msgparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		msgparams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

		addView(txtmsg, msgparams);

		// The remover, given this layout and the view, runs on this view's message queue after the
		// delay.
		postDelayed(new GameLayoutFastMessageRemover(this, txtmsg), 3000);
	}

	private void ShowLeaderBoard(String ID) {
		// Opens a board's intent. A signed-out player is sent to sign-in instead, and the board is
		// not shown.
		if (!act.isSignedIn()) {
			act.Sing_in_out();
			return;
		}
		GamesApiClient client = PlayGamesClients.leaderboardClient(act, SignInAccounts.lastAccount(act));
		TaskCallBuilder builder = TaskCallBuilder.create();
		builder.runner = new LeaderboardIntentCall(ID, 2);
		builder.methodKey = 6631;
		PendingTask task = client.doCall(0, builder.build());
		task.addListenerOn(CallbackExecutors.DEFAULT, new GameLayoutLeaderboardIntentListener(this));
	}

	private void ShowNewChallenge(int[] CHALLENGEDDMMYY, int[] TXTs) {
		// Opens a dialog with three description rows for the chosen day. The row adapter gets the
		// counts array and the panel width; the item listener gets the dialog and the date.
		_BitmapEngine act_be = act._BE;
		// 85% of the shorter screen side: 918 px on 1080x1920.
		int finalMainPanelWidth = (int) ((act_be.ScreenWidth < act_be.ScreenHeight ? act_be.ScreenWidth : act_be.ScreenHeight) * 0.85);
		_BackgroundLayout backgroundLayout = new _BackgroundLayout(act);
		backgroundLayout.isDialogType = 1;
		final Dialog dialog = new Dialog(act);
		ListView listView = new ListView(act);

		ArrayList<String> list = new ArrayList<>();
		list.add(act.getString(R.string.description) + " >>");
		list.add(act.getString(R.string.description) + " >>");
		list.add(act.getString(R.string.description) + " >>");

		listView.setAdapter(new GameLayoutNewChallengeAdapter(this, act, R.layout.card_menu_txt, list, TXTs, finalMainPanelWidth, list));
		listView.setDivider(new ColorDrawable(act._BE.BorderColor));
		listView.setDividerHeight(1);
		listView.setOnItemClickListener(new GameLayoutDateItemListener(this, dialog, this, CHALLENGEDDMMYY));
		RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams((int) (finalMainPanelWidth * 0.9f), RelativeLayout.LayoutParams.WRAP_CONTENT);
		listParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		listParams.setMargins((int) (finalMainPanelWidth * 0.1f), (int) (finalMainPanelWidth * 0.08f), (int) (finalMainPanelWidth * 0.15f), 0);
		backgroundLayout.addView(listView, listParams);

		_Button backbutton = new _Button(act);
		backbutton.setText("w");
		backbutton.setOnClickListener(new GameLayoutDialogCloseListener(this, dialog));
		RelativeLayout.LayoutParams backbuttonParams = new RelativeLayout.LayoutParams(finalMainPanelWidth / 6, finalMainPanelWidth / 6);
		backbuttonParams.addRule(ALIGN_PARENT_RIGHT, -1);
		backbuttonParams.addRule(ALIGN_PARENT_BOTTOM, -1);
		backbuttonParams.setMargins(0, 0, finalMainPanelWidth / 9, finalMainPanelWidth / 24);
		backgroundLayout.addView(backbutton, backbuttonParams);


		// The title must be removed before setContentView, and the window background is made clear
		// so only the drawn panel shows.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(backgroundLayout);
		dialog.show();
		// The size is applied after show(), to the window that now exists: width w and height 0.82
		// w.
		dialog.getWindow().setLayout(finalMainPanelWidth, (int) (finalMainPanelWidth * 0.82f));
		backgroundLayout.invalidate();

	}

	public void ShowCalendar() {
		// Builds the calendar overlay for the current month, with prev/next buttons and today's
		// challenge summary. The panel is 90% of the screen width in portrait, or height / 1.2 in
		// landscape.
		if (!WinScreen) act.ShowAds(this);
		Bl = new _BackgroundLayout(act);
		Bl.isDialogType = 2;

		_BitmapEngine act_be = act._BE;
		final int finalMainPanelWidth = act_be.ScreenWidth < act_be.ScreenHeight ? (int) ((double) act_be.ScreenWidth * 0.9d) : (int) (act_be.ScreenHeight / 1.2f);

		_Button backbutton = new _Button(act);
		backbutton.setText("s");
		backbutton.setOnClickListener(new GameLayoutOverlayCloseListener(this, this));
		{
			RelativeLayout.LayoutParams backbuttonParams = new RelativeLayout.LayoutParams(finalMainPanelWidth / 8, finalMainPanelWidth / 8);
			backbuttonParams.addRule(ALIGN_PARENT_RIGHT, -1);
			backbuttonParams.addRule(ALIGN_PARENT_BOTTOM, -1);
			backbuttonParams.setMargins(0, 0, finalMainPanelWidth / 9, finalMainPanelWidth / 36);
			Bl.addView(backbutton, backbuttonParams);
		}

		TextView calendar_lbl = new TextView(act);
		calendar_lbl.setId(R.id.drawtxt);
		calendar_lbl.setText(act.getString(R.string.calendar));
		calendar_lbl.setTextColor(act._BE.TextColor);
		calendar_lbl.setTypeface(_BitmapEngine.intfont);
		calendar_lbl.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalMainPanelWidth * 0.05f);
		{
			RelativeLayout.LayoutParams calendar_lblParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			calendar_lblParams.addRule(ALIGN_PARENT_TOP, -1);
			calendar_lblParams.setMargins(finalMainPanelWidth / 6, finalMainPanelWidth / 24, 0, 0);
			Bl.addView(calendar_lbl, calendar_lblParams);
		}

		DisplayMetrics myMetrics = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(myMetrics);
		final Calendar c = Calendar.getInstance();
		// Today's day, 0-based month and year, passed to the challenge read below.
		final int CHALLENGEDDMMYY[] = {0, 0, 0};
		CHALLENGEDDMMYY[0] = c.get(Calendar.DAY_OF_MONTH);
		CHALLENGEDDMMYY[1] = c.get(Calendar.MONTH);
		CHALLENGEDDMMYY[2] = c.get(Calendar.YEAR);
		// Each date row is 10% of the panel width.
		final int datecell_height = (int) (finalMainPanelWidth * 0.1f);

		final MonthAdapter mAdapter = new GameLayoutMonthAdapter(this, act, CHALLENGEDDMMYY[1], CHALLENGEDDMMYY[2], myMetrics, datecell_height);
		final ListView dailayChallenge = new ListView(act);
		final GameLayoutMonthGrid list_month = new GameLayoutMonthGrid(this, act, new Paint(), myMetrics, mAdapter);

		list_month.setId(R.id.card_categories);
		list_month.setNumColumns(7);
		list_month.setBackgroundColor(Color.TRANSPARENT);
		list_month.setAdapter(mAdapter);
		list_month.setOnItemClickListener(new GameLayoutDayClickListener(this, mAdapter, list_month, dailayChallenge));

		{
			// six rows of date cells below the title row
			RelativeLayout.LayoutParams list_monthParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mAdapter.mTitleHeight + 6 * datecell_height);
			list_monthParams.addRule(BELOW, calendar_lbl.getId());
			list_monthParams.setMargins(finalMainPanelWidth / 12, 0, finalMainPanelWidth / 12, 0);
			Bl.addView(list_month, list_monthParams);
		}

		final _CalendarTextView tip_calendar_txt = new _CalendarTextView(act);
		tip_calendar_txt.tip = 1;
		// The tip text gets the number of days in the shown month and the count of full days that
		// the activity reads for this game.
		tip_calendar_txt.alldays = mAdapter.GetDaysinMonth();
		tip_calendar_txt.fulldays = act.ReadFullDaysinMonth(GameIndex, mAdapter.mMonth, mAdapter.mYear);
		tip_calendar_txt.setTypeface(_BitmapEngine.intfont);
		tip_calendar_txt.setGravity(Gravity.CENTER_HORIZONTAL);
		{
			RelativeLayout.LayoutParams tip_calendar_txtParams = new RelativeLayout.LayoutParams(finalMainPanelWidth * 2 / 5, finalMainPanelWidth / 10);
			tip_calendar_txtParams.addRule(BELOW, list_month.getId());
			tip_calendar_txtParams.addRule(CENTER_HORIZONTAL, -1);
			tip_calendar_txtParams.setMargins(0, 0, 0, finalMainPanelWidth / 16);
			Bl.addView(tip_calendar_txt, tip_calendar_txtParams);
		}

		final TextView month_name = new TextView(act);
		// Shown as year - month, with the 0-based month raised by 1, so index 0 shows as 1.
		month_name.setText(Integer.toString(mAdapter.mYear) + " - " + Integer.toString(mAdapter.mMonth + 1));
		month_name.setTextColor(act._BE.TextColor);
		month_name.setTypeface(_BitmapEngine.intfont);
		month_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalMainPanelWidth * 0.045f);
		month_name.setGravity(Gravity.CENTER_HORIZONTAL);
		{
			RelativeLayout.LayoutParams month_nameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			month_nameParams.addRule(BELOW, list_month.getId());
			month_nameParams.addRule(CENTER_HORIZONTAL, -1);
			month_nameParams.setMargins(0, 0, 0, 0);
			Bl.addView(month_name, month_nameParams);
		}

		_Button prevbutton = new _Button(act);
		prevbutton.setText("<");
		prevbutton.setId(R.id.draw);
		// Both month buttons' listeners receive the adapter, the grid, the tip text and the label.
		prevbutton.setOnClickListener(new GameLayoutPrevMonthListener(this, mAdapter, list_month, tip_calendar_txt, month_name));
		{
			RelativeLayout.LayoutParams prevbuttonParams = new RelativeLayout.LayoutParams(finalMainPanelWidth / 9, finalMainPanelWidth / 9);
			prevbuttonParams.addRule(BELOW, list_month.getId());
			prevbuttonParams.setMargins(finalMainPanelWidth / 16, 0, 0, 0);
			Bl.addView(prevbutton, prevbuttonParams);
		}

		_Button nextbutton = new _Button(act);
		nextbutton.setText(">");
		nextbutton.setOnClickListener(new GameLayoutNextMonthListener(this, mAdapter, list_month, tip_calendar_txt, month_name));
		{
			RelativeLayout.LayoutParams nextbuttonParams = new RelativeLayout.LayoutParams(finalMainPanelWidth / 9, finalMainPanelWidth / 9);
			nextbuttonParams.addRule(ALIGN_PARENT_RIGHT, -1);
			nextbuttonParams.addRule(BELOW, list_month.getId());
			nextbuttonParams.setMargins(0, 0, finalMainPanelWidth / 16, 0);
			Bl.addView(nextbutton, nextbuttonParams);
		}


		dailayChallenge.setBackgroundColor(Color.TRANSPARENT);
		ArrayList<String> CHALLENGE = new ArrayList<String>();
		// TXTs is read at indexes 0 to 3, so it must hold at least four values.
		final int TXTs[] = act.ReadDailyChalange(GameIndex, CHALLENGEDDMMYY[0], CHALLENGEDDMMYY[1], CHALLENGEDDMMYY[2]);
		// The day shows as already played only when all three win counts are non-zero; any zero
		// shows it as a new challenge.
		if (TXTs[0] != 0 && TXTs[1] != 0 && TXTs[2] != 0)
			CHALLENGE.add(act.getString(R.string.already_played));
		else CHALLENGE.add(act.getString(R.string.new_challenge));

		CHALLENGE.add(act.getString(R.string.no_undohint_games) + " : " + Integer.toString(TXTs[0]));
		CHALLENGE.add(act.getString(R.string.undohint_games) + " : " + Integer.toString(TXTs[1]));
		// The time row shows the limit as mm:ss; a Challenge_time of 300 gives 05:00.
		CHALLENGE.add(act.getString(R.string.time_restriction) + " " + GetTXTFromtime(Challenge_time) + " : " + Integer.toString(TXTs[2]));
		CHALLENGE.add(act.getString(R.string.total_daily_points) + " : " + Integer.toString(TXTs[3]));

		dailayChallenge.setAdapter(new ArrayAdapter<String>(act, R.layout.rules_txt, CHALLENGE));
		{
			RelativeLayout.LayoutParams dailayChallengeParams = new RelativeLayout.LayoutParams((int) (finalMainPanelWidth * 0.6f), RelativeLayout.LayoutParams.WRAP_CONTENT);
			// dailayChallenge has no ID of its own and sits below the prev button.
			dailayChallengeParams.addRule(BELOW, prevbutton.getId());
			dailayChallengeParams.setMargins(finalMainPanelWidth / 9, 0, finalMainPanelWidth / 8, 0);
			Bl.addView(dailayChallenge, dailayChallengeParams);
		}
		RelativeLayout.LayoutParams mainpanel = new RelativeLayout.LayoutParams(finalMainPanelWidth, (int) (finalMainPanelWidth * 1.21f));
		mainpanel.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		addView(Bl, mainpanel);
	}

	public void ShowRules() {

		// Shows this game's rules as scrollable HTML text in an overlay panel.
		if (!WinScreen) act.ShowAds(this);
		Bl = new _BackgroundLayout(act);
		Bl.isDialogType = 2;

		final int finalMainPanelWidth;
		if (act._BE.ScreenWidth < act._BE.ScreenHeight) {
			finalMainPanelWidth = (int) ((double) act._BE.ScreenWidth * 0.9d);
		} else {
			finalMainPanelWidth = (int) (act._BE.ScreenHeight / 1.2f);
		}

		_Button backbutton = new _Button(act);
		backbutton.setText("s");
		backbutton.setOnClickListener(new GameLayoutOverlayCloseListener(this, this));
		{
			RelativeLayout.LayoutParams backbuttonParams = new RelativeLayout.LayoutParams(finalMainPanelWidth / 6, finalMainPanelWidth / 6);
			backbuttonParams.addRule(ALIGN_PARENT_RIGHT, -1);
			backbuttonParams.addRule(ALIGN_PARENT_BOTTOM, -1);
			backbuttonParams.setMargins(0, 0, finalMainPanelWidth / 6, finalMainPanelWidth / 24);
			Bl.addView(backbutton, backbuttonParams);
		}

		TextView rules = new TextView(act);
		rules = new TextView(getContext());
		rules.setBackgroundColor(Color.TRANSPARENT);
		rules.setTextColor(act._BE.TextColor);
		// Indexes 3 to 5 share the spider text; any index outside 0 to 8 leaves the text empty.
		switch (GameIndex) {
			case 0:
				rules.setText(Html.fromHtml(getContext().getString(R.string.klondike_help_rules)));
				break;
			case 1:
				rules.setText(Html.fromHtml(getContext().getString(R.string.vegas_help_rules)));
				break;
			case 2:
				rules.setText(Html.fromHtml(getContext().getString(R.string.freecell_help_rules)));
				break;
			case 3:
				rules.setText(Html.fromHtml(getContext().getString(R.string.spider_help_rules)));
				break;
			case 4:
				rules.setText(Html.fromHtml(getContext().getString(R.string.spider_help_rules)));
				break;
			case 5:
				rules.setText(Html.fromHtml(getContext().getString(R.string.spider_help_rules)));
				break;
			case 6:
				rules.setText(Html.fromHtml(getContext().getString(R.string.hole_help_rules)));
				break;
			case 7:
				rules.setText(Html.fromHtml(getContext().getString(R.string.forty_eight_help_rules)));
				break;
			case 8:
				rules.setText(Html.fromHtml(getContext().getString(R.string.tripeaks_help_rules)));
				break;
		}
		rules.setVerticalScrollBarEnabled(true);
		// ScrollingMovementMethod lets the fixed-size box scroll when the rules run longer than
		// its height of 0.8 times the panel width.
		rules.setMovementMethod(new ScrollingMovementMethod());
		rules.setPadding(10, 10, 10, 10);
		rules.setSingleLine(false);
		rules.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalMainPanelWidth * 0.05f);
		{
			RelativeLayout.LayoutParams rulesParams = new RelativeLayout.LayoutParams((int) (finalMainPanelWidth * 0.9f), (int) (finalMainPanelWidth * 0.8f));
			rulesParams.addRule(CENTER_HORIZONTAL, -1);
			rulesParams.addRule(ALIGN_PARENT_TOP, -1);
			rulesParams.setMargins(0, finalMainPanelWidth / 7, 0, 0);
			Bl.addView(rules, rulesParams);
		}
		RelativeLayout.LayoutParams mainpanel = new RelativeLayout.LayoutParams(finalMainPanelWidth, (int) (finalMainPanelWidth * 1.21f));
		mainpanel.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		addView(Bl, mainpanel);
	}

	public void ShowStatistics() {
		// Builds the statistics overlay: total games, then the RANDOM_* figures, and for GameIndex
		// 0 and 1 also the WIN_* and VEGAS_* sections, with close and reset buttons. The panel is
		// 99% of the screen width in portrait.
		if (!WinScreen) act.ShowAds(this);

		Bl = new _BackgroundLayout(act);
		Bl.isDialogType = 2;

		final int finalMainPanelWidth;
		if (act._BE.ScreenWidth < act._BE.ScreenHeight) {
			finalMainPanelWidth = (int) ((double) act._BE.ScreenWidth * 0.99d);
		} else {
			finalMainPanelWidth = (int) (act._BE.ScreenHeight / 1.2f);
		}

		int marginToolbar = finalMainPanelWidth / 6;

		TextView tot_games = new TextView(act);
		tot_games.setId(R.id.anchor);
		tot_games.setText(act.getString(R.string.mob_TOTAL_GAMES) +
				" : " + act.Select_Field(GameIndex, "TOTALGAMES"));
		tot_games.setTextColor(act._BE.TextColor);
		tot_games.setTypeface(_BitmapEngine.intfont);
		tot_games.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalMainPanelWidth * 0.045f);
		{
			RelativeLayout.LayoutParams nodrawsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			nodrawsParams.addRule(ALIGN_PARENT_TOP, -1);
			nodrawsParams.setMargins(marginToolbar, finalMainPanelWidth / 18, 0, 0);
			Bl.addView(tot_games, nodrawsParams);
		}

		// Only GameIndex 0 and 1 get the section headings and the two extra lists.
		if (GameIndex < 2) {
			TextView sdgm_txt1 = new TextView(act);
			sdgm_txt1.setId(R.id.textView8);
			sdgm_txt1.setText(act.getString(R.string.standard_draw_game));
			sdgm_txt1.setTextColor(act._BE.TextColor);
			sdgm_txt1.setTypeface(_BitmapEngine.intfont);
			sdgm_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalMainPanelWidth * 0.045f);
			{
				RelativeLayout.LayoutParams sdgm_txt1Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				sdgm_txt1Params.addRule(BELOW, tot_games.getId());
				sdgm_txt1Params.setMargins(marginToolbar, finalMainPanelWidth / 70, 0, 0);
				Bl.addView(sdgm_txt1, sdgm_txt1Params);
			}
		}

		ListView sdgm_stats = new ListView(act);
		sdgm_stats.setId(R.id.card_categories);
		sdgm_stats.setBackgroundColor(Color.TRANSPARENT);
		ArrayList list = new ArrayList();
		list.add(act.getString(R.string.games_started) + " : " + act.Select_Field(GameIndex, "RANDOM_STARTED"));
		list.add(act.getString(R.string.win_games) + " : " + act.Select_Field(GameIndex, "RANDOM_WIN"));
		// The best time is shown as mm:ss.
		list.add(act.getString(R.string.best_time) + " : " + GetTXTFromtime(act.Select_Field(GameIndex, "RANDOM_BESTTIME")));
		list.add(act.getString(R.string.best_score) + " : " + act.Select_Field(GameIndex, "RANDOM_BESTSCORE"));
		list.add(act.getString(R.string.best_total_points) + " : " + act.Select_Field(GameIndex, "RANDOM_BESTTOTALSCORE"));
		sdgm_stats.setAdapter(new ArrayAdapter(act, R.layout.rules_txt, list));

		{
			RelativeLayout.LayoutParams sdgm_statsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Without the heading, the first list hangs directly below the total line.
			if (GameIndex < 2)
				sdgm_statsParams.addRule(BELOW, R.id.textView8);
			else sdgm_statsParams.addRule(BELOW, tot_games.getId());
			sdgm_statsParams.setMargins(finalMainPanelWidth / 5, 0, finalMainPanelWidth / 8, 0);
			Bl.addView(sdgm_stats, sdgm_statsParams);
		}

		if (GameIndex < 2) {
			TextView sdgm_txt2 = new TextView(act);
			sdgm_txt2.setId(R.id.pnlandscape);
			sdgm_txt2.setText(act.getString(R.string.KLONDIKE_VEGAS_DRAW_GAME));
			sdgm_txt2.setTextColor(act._BE.TextColor);
			sdgm_txt2.setTypeface(_BitmapEngine.intfont);
			sdgm_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalMainPanelWidth * 0.045f);
			{
				RelativeLayout.LayoutParams sdgm_txt2Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				sdgm_txt2Params.addRule(BELOW, sdgm_stats.getId());
				sdgm_txt2Params.setMargins(marginToolbar, finalMainPanelWidth / 70, 0, 0);
				Bl.addView(sdgm_txt2, sdgm_txt2Params);
			}

			ListView sdgm_stats2 = new ListView(act);
			sdgm_stats2.setId(R.id.categories);
			sdgm_stats2.setBackgroundColor(Color.TRANSPARENT);
			ArrayList list2 = new ArrayList();
			list2.add(act.getString(R.string.games_started) + " : " + act.Select_Field(GameIndex, "WIN_STARTED"));
			list2.add(act.getString(R.string.win_games) + " : " + act.Select_Field(GameIndex, "WIN_WIN"));
			list2.add(act.getString(R.string.best_time) + " : " + GetTXTFromtime(act.Select_Field(GameIndex, "WIN_BESTTIME")));
			list2.add(act.getString(R.string.best_score) + " : " + act.Select_Field(GameIndex, "WIN_BESTSCORE"));
			list2.add(act.getString(R.string.best_total_points) + " : " + act.Select_Field(GameIndex, "WIN_BESTTOTALSCORE"));
			sdgm_stats2.setAdapter(new ArrayAdapter(act, R.layout.rules_txt, list2));

			{
				RelativeLayout.LayoutParams sdgm_stats2Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				sdgm_stats2Params.addRule(BELOW, sdgm_txt2.getId());
				sdgm_stats2Params.setMargins(finalMainPanelWidth / 5, 0, finalMainPanelWidth / 8, 0);
				Bl.addView(sdgm_stats2, sdgm_stats2Params);
			}

			TextView vgas_txt3 = new TextView(act);
			vgas_txt3.setId(R.id.drawtxt);
			vgas_txt3.setText(act.getString(R.string.vegas_cumulative_game));
			vgas_txt3.setTextColor(act._BE.TextColor);
			vgas_txt3.setTypeface(_BitmapEngine.intfont);
			vgas_txt3.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalMainPanelWidth * 0.045f);
			{
				RelativeLayout.LayoutParams vgas_txt3Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				vgas_txt3Params.addRule(BELOW, sdgm_stats2.getId());
				vgas_txt3Params.setMargins(marginToolbar, finalMainPanelWidth / 70, 0, 0);
				Bl.addView(vgas_txt3, vgas_txt3Params);
			}
			ListView vgas_stats3 = new ListView(act);
			vgas_stats3.setId(R.id.card_symbols);
			vgas_stats3.setBackgroundColor(Color.TRANSPARENT);
			ArrayList list3 = new ArrayList();
			list3.add(act.getString(R.string.games_started) + " : " + act.Select_Field(GameIndex, "VEGAS_STARTED"));
			list3.add(act.getString(R.string.win_games) + " : " + act.Select_Field(GameIndex, "VEGAS_WIN"));
			list3.add(act.getString(R.string.vegas_score) + " : " + act.Select_Field(GameIndex, "VEGAS_SCORE"));
			vgas_stats3.setAdapter(new ArrayAdapter(act, R.layout.rules_txt, list3));

			{
				RelativeLayout.LayoutParams vgas_stats3Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				vgas_stats3Params.addRule(BELOW, vgas_txt3.getId());
				vgas_stats3Params.setMargins(finalMainPanelWidth / 5, 0, finalMainPanelWidth / 8, 0);
				Bl.addView(vgas_stats3, vgas_stats3Params);
			}
		}

		_Button likebtn = new _Button(act);
		// Its ID anchors the reset button placed to its left.
		likebtn.setId(R.id.likemanager);
		likebtn.setText("s");
		likebtn.setOnClickListener(new GameLayoutOverlayCloseListener(this, this));
		RelativeLayout.LayoutParams likeParams = new RelativeLayout.LayoutParams(finalMainPanelWidth / 6, finalMainPanelWidth / 6);
		likeParams.addRule(ALIGN_PARENT_RIGHT, -1);
		likeParams.addRule(ALIGN_PARENT_BOTTOM, -1);
		likeParams.setMargins(0, 0, finalMainPanelWidth / 6, finalMainPanelWidth / 24);
		Bl.addView(likebtn, likeParams);

		_Button sharebtn = new _Button(act);
		sharebtn.setText("v");
		// This button resets the statistics through GameLayoutResetStatsListener.
		sharebtn.setOnClickListener(new GameLayoutResetStatsListener(this));
		{
			RelativeLayout.LayoutParams sharebtnParams = new RelativeLayout.LayoutParams(finalMainPanelWidth / 6, finalMainPanelWidth / 6);
			sharebtnParams.addRule(LEFT_OF, likebtn.getId());
			sharebtnParams.addRule(ALIGN_PARENT_BOTTOM, -1);
			sharebtnParams.setMargins(0, 0, finalMainPanelWidth / 70, finalMainPanelWidth / 24);
			Bl.addView(sharebtn, sharebtnParams);
		}
		RelativeLayout.LayoutParams mainpanel = new RelativeLayout.LayoutParams(finalMainPanelWidth, (int) (finalMainPanelWidth * 1.21f));
		mainpanel.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		addView(Bl, mainpanel);
	}

	public void SubmitLeaderBoardScore(String leaderboardID, long score) {
		try {
			// Sends a score to one board when signed in. Any Throwable, including one from the
			// client, is swallowed.
			if (!act.isSignedIn()) return;

			GamesApiClient leaderboardsClient = PlayGamesClients.leaderboardClient(act, SignInAccounts.lastAccount(act));
			leaderboardsClient.submitScore(leaderboardID, score);
		} catch (Throwable ex) {
		}
	}

	public void UndoMoves() {
	}

	public void UpdateDailyChalange(int points) {

		// Records a challenge win for the game's date: it makes sure a DAILY row exists, then adds
		// to the type's counter and the day's points. A timed challenge won past its limit records
		// nothing, not even points.
		if (CHALLENGE_GAME_TYPE == 2 && time_game_start > Challenge_time) return;
		try {
			// Any exception from this insert is swallowed, so the UPDATE below runs whether or not
			// the row was new.
			act.db.execSQL("insert into DAILY(DDAY,DMONTH,DYEAR,DGAMEINDEX) values (" + Integer.toString(DDAY) + "," + Integer.toString(DMONTH) + "," + Integer.toString(DYEAR) + "," + Integer.toString(GameIndex) + ")");
		} catch (Exception e) {
		}
		try {
			String mSQL = "UPDATE DAILY SET ";
			// Type -1 adds only points. For type 1 and 500 points the statement reads: UPDATE
			// DAILY SET NO_UNDOHINT_WINS=NO_UNDOHINT_WINS+1, TOTALDAYPOINTS=TOTALDAYPOINTS+500
			// WHERE DDAY=… and DGAMEINDEX=….
			if (CHALLENGE_GAME_TYPE == 1) mSQL += "NO_UNDOHINT_WINS=NO_UNDOHINT_WINS+1, ";
			if (CHALLENGE_GAME_TYPE == 0) mSQL += "WINNABLE_WINS=WINNABLE_WINS+1, ";
			if (CHALLENGE_GAME_TYPE == 2) mSQL += "TIME_WINS=TIME_WINS+1, ";
			mSQL += "TOTALDAYPOINTS=TOTALDAYPOINTS+" + Integer.toString(points);
			mSQL += " WHERE ";
			mSQL += " DDAY=" + Integer.toString(DDAY);
			mSQL += " and DMONTH=" + Integer.toString(DMONTH);
			mSQL += " and DYEAR=" + Integer.toString(DYEAR);
			mSQL += " and DGAMEINDEX=" + Integer.toString(GameIndex);
			act.db.execSQL(mSQL);
		} catch (Exception e) {
		}


	}

	/**
	 * Counts the win, records best score, total and time, submits the leaderboard scores and the
	 * daily challenge, and returns the filled end screen. The time is submitted only past
	 * timeThreshold seconds; a stored best time of 0 means none is set yet.
	 */
	__EndGameLayout RecordWin(int bonus, int timeThreshold) {
		// Counts the win in stats and adds 1 to the wins board first, then stops the timer.
		act.Inc_Stat_Field(GameIndex, "RANDOM_WIN");
		IncrementLeaderBoardScore(RandomWinsLeaderBoard, 1);
		CancelTimer();

		// The end screen gets copies of the game's values. The bonus comes from the argument, not
		// from the bonus_points field.
		__EndGameLayout e = new __EndGameLayout(act);
		e.CHALLENGE_GAME_TYPE = CHALLENGE_GAME_TYPE;
		e.Challenge_time = Challenge_time;
		e.ScoreLeaderBoard = ScoreLeaderBoard;
		e.TimeLeaderBoard = TimeLeaderBoard;
		e.RandomWinsLeaderBoard = RandomWinsLeaderBoard;
		e.cards_mode = cards_mode;
		e.GameIndex = GameIndex;
		e.Title = Title;
		e.moves = moves;
		e.score = score;
		e.bonus_points = bonus;
		// Example: a score of 300 and a bonus of 150 give a total of 450.
		e.total_score = score + bonus;
		e.time_game_start = time_game_start;
		// Only a strictly better value counts, so a tie is not flagged as a new best.
		if (act.Select_Field(GameIndex, "RANDOM_BESTSCORE") < e.score) {
			act.Set_Field(GameIndex, "RANDOM_BESTSCORE", e.score);
			e.IsBestScore = true;
		}
		if (act.Select_Field(GameIndex, "RANDOM_BESTTOTALSCORE") < e.total_score) {
			act.Set_Field(GameIndex, "RANDOM_BESTTOTALSCORE", e.total_score);
			e.IsBestTotalScore = true;
		}
		SubmitLeaderBoardScore(ScoreLeaderBoard, e.total_score);
		if (iSTimedCurrentGame == 1) {
			// Example: 95 s with a threshold of 30 sends 95000. The stored best time still updates
			// when the game is under the threshold.
			if (time_game_start > timeThreshold) SubmitLeaderBoardScore(TimeLeaderBoard, time_game_start * 1000);
			int best = act.Select_Field(GameIndex, "RANDOM_BESTTIME");
			if (best > time_game_start || best == 0) {
				act.Set_Field(GameIndex, "RANDOM_BESTTIME", time_game_start);
				e.IsBestTime = true;
			}
		}
		// The daily record gets the total including the bonus.
		UpdateDailyChalange(e.total_score);
		return e;
	}

	/**
	 * A score-style box with "label: value", sized from label and sample so it keeps its width as
	 * the value changes, at (x, top) or ending at x when fromRight. Returns its height.
	 */
	float DrawBox(Canvas canvas, int label, String sample, int value, float x, float top, boolean fromRight) {
		// Measured with the sample rather than the value, so the box width stays fixed.
		String text = act.getString(label) + ": " + sample;
		paint.getTextBounds(text, 0, text.length(), rct2);
		// The width adds 40% of the text height as padding, and the height is 1.5 times the text
		// height. Text of 100 by 20 px gives a 108 by 30 box.
		float w = rct2.width() + (int)(rct2.height() * 0.4F);
		if (fromRight) x = x - w;
		rctf.set(x, top, x + w, top + rct2.height() + (int)(rct2.height() * 0.5F));

		// Fill first, then outline, both at alpha 170. The outline width is 0.3% of the shorter
		// view side.
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.argb(170, 255, 255, 255));
		canvas.drawRoundRect(rctf, rctf.height() * 0.2F, rctf.height() * 0.2F, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.argb(170, 10, 10, 10));
		paint.setStrokeWidth(Math.min(getWidth(), getHeight()) * 0.003F);
		canvas.drawRoundRect(rctf, rctf.height() * 0.2F, rctf.height() * 0.2F, paint);

		paint.setStyle(Paint.Style.FILL);
		text = act.getString(label) + ":";
		paint.getTextBounds(text, 0, text.length(), rct2);
		// The label sits 3% in from the left and the value is right-aligned 5% in from the right,
		// both centred on the box's middle.
		canvas.drawText(text, rctf.left + rctf.width() * 0.03F, rctf.centerY() + rct2.height() / 2, paint);
		text = Integer.toString(value);
		paint.getTextBounds(text, 0, text.length(), rct2);
		canvas.drawText(text, rctf.right - rctf.width() * 0.05F - rct2.width(), rctf.centerY() + rct2.height() / 2, paint);
		return rctf.height();
	}

	/**
	 * An empty pile: a pale rounded slot, with glyph from the card font unless it is null. Leaves
	 * rctf set to r.
	 */
	void DrawSlot(Canvas canvas, _SerRect r, String glyph) {
		// Copies r into the shared rctf, which the later steps and the caller read.
		r.setTo(rctf);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.argb(170, 255, 255, 255));
		// The corner radius is 10% of the slot width.
		canvas.drawRoundRect(rctf, rctf.width() * 0.1f, rctf.width() * 0.1f, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.argb(100, 10, 10, 10));
		paint.setStrokeWidth(Math.min(getWidth(), getHeight()) * 0.003f);
		canvas.drawRoundRect(rctf, rctf.width() * 0.1f, rctf.width() * 0.1f, paint);
		// Without a glyph, only the box is drawn.
		if (glyph == null) return;
		paint.setTypeface(_BitmapEngine.font);
		paint.setStyle(Paint.Style.FILL);
		// The glyph size is 74% of the slot width, and only its first character is measured for
		// centring.
		paint.setTextSize(rctf.width() * 0.74f);
		paint.getTextBounds(glyph, 0, 1, rct2);
		canvas.drawText(glyph, rctf.left + rctf.width() / 2 - rct2.width() / 2, rctf.top + rctf.height() / 2 + rct2.height() / 2, paint);
		// The typeface goes back to the default for later text drawn with this paint.
		paint.setTypeface(null);
	}

	/**
	 * Exceptions thrown while drawing the children are swallowed rather than passed up.
	 */
	@Override
	public void dispatchDraw(Canvas canvas) {
		try {
			super.dispatchDraw(canvas);
		} catch (Exception ex) {
		}
	}

	/**
	 * Exceptions from touch dispatch are swallowed, and the event then reports unhandled (false).
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean retval = false;
		try {
			retval = super.dispatchTouchEvent(ev);
		} catch (Exception ex) {
		}
		return retval;
	}

	public void init(Context context) {
		// Must run with the GameActivity as context before the layout is used. In the layout
		// editor it returns early, leaving act and menu null.
		if (isInEditMode()) return;
		setId(R.id.mainlayout1);
		act = (GameActivity) context;
		setLongClickable(true);
		gestureDetector = new GestureDetector(act, new GameLayoutGestureListener(this));
		// A ViewGroup skips onDraw by default; this turns it on so the background gets drawn.
		setWillNotDraw(false);
		menu = new _InGameMenu(act);


		paint.setAntiAlias(true);
		paint.setDither(false);
		paint.setFilterBitmap(true);
	}

	public void initCards() {
		// Asks for the player's rank on all three boards.
		GetRank(TimeLeaderBoard);
		GetRank(ScoreLeaderBoard);
		GetRank(RandomWinsLeaderBoard);
	}

	@Override
	public void invalidate() {
		super.invalidate();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Sets up the leaderboard entries and puts the menu on top. GameIndex must already be set
		// for the third title.
		act.change_locale_if();

		Multiplayer_Type = 0;
		Multiplayer_Server = 0;

		leaderboards_menu.add(new _SetupClass());
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(leaderboards_menu, 1)).title = act.getString(R.string.best_time);
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(leaderboards_menu, 1)).vid = 2;

		leaderboards_menu.add(new _SetupClass());
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(leaderboards_menu, 1)).title = act.getString(R.string.best_score);
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(leaderboards_menu, 1)).vid = 2;

		leaderboards_menu.add(new _SetupClass());
		// Games 0 and 1 rank by wins and the others by moves, in the title only; the ID used is
		// RandomWinsLeaderBoard either way.
		if (GameIndex < 2)
			((_SetupClass) ListAccess.CardListHelper.getFromEnd(leaderboards_menu, 1)).title = act.getString(R.string.how_many_wins);
		else
			((_SetupClass) ListAccess.CardListHelper.getFromEnd(leaderboards_menu, 1)).title = act.getString(R.string.how_many_moves);
		((_SetupClass) ListAccess.CardListHelper.getFromEnd(leaderboards_menu, 1)).vid = 2;
		menu.leaderboards_menu = leaderboards_menu;

		// The menu is detached from any earlier parent first, because addView throws for a view
		// that already has one. Failures in that step are swallowed.
		try {
			if (menu.getParent() != null) {
				((ViewGroup) menu.getParent()).removeView(menu);
			}
		} catch (Exception ex) {
		}
		addView(menu);
		invalidate();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (canvas == null) return;
		if (isInEditMode()) {
			super.onDraw(canvas);
			return;
		}
		super.onDraw(canvas);

		paint.setDither(true);
		paint2.setDither(true);

		// A bitmap background is drawn only for a white BG_Color with a loaded bg; otherwise the
		// colour fills the view.
		if (_BitmapEngine.BG_Color == Color.WHITE && act._BE.bg != null) {
			Bitmap bmp = act._BE.bg;
			canvas.drawBitmap(bmp, 0f, 0f, paint2);
		} else {
			canvas.drawColor(_BitmapEngine.BG_Color);
		}

		rct.set(0, 0, getWidth(), getHeight());

		// In portrait only, draws the ad_white_bottom_portrait string centred, at a size of 3.2%
		// of the width, with its baseline at 99.7% of the height.
		if (getWidth() < getHeight()) {

			paint.setStyle(Paint.Style.FILL);
			paint.setTextSize(0.032f * rct.width());
			paint.setColor(Color.argb(210, 210, 210, 210));
			paint.getTextBounds(act.getString(R.string.ad_white_bottom_portrait), 0, act.getString(R.string.ad_white_bottom_portrait).length(), rct2);
			canvas.drawText(act.getString(R.string.ad_white_bottom_portrait), rct.left + rct.width() / 2 - rct2.width() / 2, rct.bottom * 0.997f, paint);

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// A press brings back immersive mode if the fullscreen flag has been cleared.
		if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
			if ((act.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
				act.hideSystemUI();

		}
		// An open overlay eats the touch that reaches here: it is removed, ads are hidden unless
		// on the win screen, and nothing else happens.
		if (Bl != null && Bl.getVisibility() == VISIBLE) {
			Bl.removeAllViews();
			removeView(Bl);
			Bl = null;
			if (!WinScreen) act.HideAds(this);
			return true;
		}

		if (clickable == false) return true;
		// The gesture detector sees every event before the drag and tap logic.
		gestureDetector.onTouchEvent(event);

		super.onTouchEvent(event);

		switch (event.getAction()) {
			case android.view.MotionEvent.ACTION_MOVE:
				x2 = event.getX();
				y2 = event.getY();
				deltaX = x2 - x1;
				deltaY = y2 - y1;

				// A drag step needs 1% of plot_height vertically or 1% of plot_width horizontally
				// from the last step; with plot_width 1000, 11 px across counts. The first step
				// calls CheckAndDragDown at the press point.
				if (Math.abs(y2 - deltaYlastdraw) > plot_height * 0.01f || Math.abs(x2 - deltaXlastdraw) > plot_width * 0.01f) {
					if (moving == 0) CheckAndDragDown((int) x1, (int) y1);
					moving++;
					deltaXlastdraw = x2;
					deltaYlastdraw = y2;

					// The drag view follows the total offset from the press point, added to the
					// cards' starting rectangle.
					if (dragcards != null && dragcards.getVisibility() == VISIBLE) {
						dragcards.setX(dragcards._cards.rct.left + deltaX);
						dragcards.setY(dragcards._cards.rct.top + deltaY);
					}
				}
				break;

			case android.view.MotionEvent.ACTION_DOWN:
				((_InGameMenu) act.findViewById(R.id.Menu)).removeSubMenu();
				if (dragcards != null && dragcards.getVisibility() == VISIBLE) {
					dragcards.Remove();
					removeView(dragcards);
					dragcards = null;

				}
				// Both the start point and the last drag point are reset to the press point.
				x1 = event.getX();
				y1 = event.getY();
				deltaXlastdraw = event.getX();
				deltaYlastdraw = event.getY();
				moving = 0;
				pressed = false;
				break;
			case android.view.MotionEvent.ACTION_UP:
				x2 = event.getX();
				y2 = event.getY();
				deltaX = x2 - x1;
				deltaY = y2 - y1;
				// A tap needs fewer than 5 drag steps and under 2% of plot_width on both axes;
				// with plot_width 1000 that is under 20 px. A tap goes to Click and skips the drop
				// handling.
				if (moving < 5 && Math.abs(deltaX) < plot_width * 0.02f && Math.abs(deltaY) < plot_width * 0.02f) {
					pressed = true;
					if (dragcards != null && dragcards.getVisibility() == VISIBLE) {
						dragcards.Remove();
						removeView(dragcards);
						dragcards = null;
					}
					moving = 0;
					Click((int) event.getX(), (int) event.getY());
					invalidate();
					return true;
				}
				moving = 0;
				// Otherwise a visible drag view is offered to CheckAndDragUP, then removed if it
				// is still visible.
				if (dragcards != null && dragcards.getVisibility() == VISIBLE) {
					CheckAndDragUP((int) x2, (int) y2);
				}
				if (dragcards != null && dragcards.getVisibility() == VISIBLE) {
					dragcards.Remove();
					removeView(dragcards);
					dragcards = null;
				}
				invalidate();
				break;
		}
		return true;
	}

}
