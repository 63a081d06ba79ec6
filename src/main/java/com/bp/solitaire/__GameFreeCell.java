package com.bp.solitaire;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class __GameFreeCell extends __GameLayout
{
	/**
	 * Replaced whole by LoadGame and read from the deal and auto-gather worker threads.
	 */
	private volatile ArrayList cards_plot = new ArrayList();
	private volatile ArrayList cards_gather = new ArrayList();
	private volatile ArrayList cards_freecell = new ArrayList();
	/**
	 * Only the shuffled deck the deal thread takes its cards from.
	 */
	private final CardList allcards = new CardList(0, 0);
	/**
	 * A card sent home scores 10 times this. Timed games start it at 10 and TimerTickTask takes
	 * one off every 10 seconds down to 1; untimed games keep 1.
	 */
	private int Xmulti = 1;

	public __GameFreeCell(Context context)
	{
		super(context);
		init(context);
	}

	static ArrayList getCardsPlot(__GameFreeCell game) { return game.cards_plot; }

	static ArrayList getCardsGather(__GameFreeCell game) { return game.cards_gather; }

	static ArrayList getCardsFreecell(__GameFreeCell game) { return game.cards_freecell; }

	static CardList getAllCards(__GameFreeCell game) { return game.allcards; }

	static int queryLeftHanded(__GameFreeCell game) { return game.IsLeftHanded(); }

	static int getXmulti(__GameFreeCell game) { return game.Xmulti; }

	static void setXmulti(__GameFreeCell game, int value) { game.Xmulti = value; }

	static void invokeCheckFormAutoGather(__GameFreeCell game) { game.CheckFormAutoGather(); }

	static void invokeCheckAutoGather(__GameFreeCell game) { game.CheckAutoGather(); }

	static void invokeGotoWin(__GameFreeCell game) { game.GotoWin(); }

	/**
	 * Setup items in the order added in init: 0 left-handed, 1 auto move, 2 timed.
	 */
	private int IsLeftHanded() { return setup_menu.get(0).value; }

	private int IsAutoMove() { return setup_menu.get(1).value; }

	private int IsTimedGame() { return setup_menu.get(2).value; }

	private boolean IsPortrait() { return act.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT; }

	private int Rank(_CardClass c) { return act._BE.AllCardsList.indexOf(c.cardText); }

	/**
	 * Free cells, foundations, then columns.
	 */
	private ArrayList<CardList> Piles()
	{
		ArrayList<CardList> l = new ArrayList<>(cards_freecell);
		l.addAll(cards_gather);
		l.addAll(cards_plot);
		return l;
	}

	/**
	 * The rightmost pile of the top row; the landscape timer and score sit right of it.
	 */
	private _SerRect TopRight()
	{
		return ((CardList)(IsLeftHanded() == 1 ? cards_freecell.get(0) : cards_gather.get(3))).rct;
	}

	/**
	 * Same steps as AutoMoveRunnable: plot_width / 8 per column, mirrored when left-handed.
	 */
	private int ColumnX(int i)
	{
		if (IsLeftHanded() == 1) i = 7 - i;
		return plot_x + (int)(plot_height * 0.005f) + (int)(plot_width / 8.0f - card_width) * i + card_width * i;
	}

	/**
	 * Portrait takes the whole screen; landscape the middle four sixths. Eight columns need a card
	 * of about 1/8.5 of the play area.
	 */
	private void SetPlot()
	{
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
		plot_height = dm.heightPixels;
		plot_y = 0;
		plot_width = IsPortrait() ? dm.widthPixels : dm.widthPixels * 4 / 6;
		plot_x = IsPortrait() ? 0 : dm.widthPixels / 6;

		card_width = (int)(plot_width / 8.5f);
		card_height = (int)(card_width * (IsPortrait() ? 1.35f : 1.28f));
		if (card_height > plot_height / 5)
		{
			card_height = plot_height / 5;
			card_width = (int)(card_height / 1.35f);
		}
	}

	/**
	 * Top row: free cells over columns 0-3, foundations over columns 4-7; the columns below.
	 */
	private void PlacePiles()
	{
		int top = plot_y + (int)(plot_height * (IsPortrait() ? 0.065f : 0.015f));
		for (int i = 0; i < 4; i++)
		{
			((CardList)cards_freecell.get(i)).ReSetNewPostition(ColumnX(i), top, card_width, card_height);
			((CardList)cards_gather.get(i)).ReSetNewPostition(ColumnX(4 + i), top, card_width, card_height);
		}
		for (int i = 0; i < 8; i++)
		{
			CardList plot = (CardList)cards_plot.get(i);
			plot.offset = (int)(card_height * (IsPortrait() ? 0.3f : 0.25f));
			plot.invisibleoffest = (int)(plot_height * 0.02f);
			plot.ReSetNewPostition(ColumnX(i), top + card_height + (int)(plot_height * 0.01f), card_width, card_height);
		}
	}

	/**
	 * New pile objects (new UUIDs) and a shuffled deck, all stacked at the middle of the top row
	 * where the deal starts.
	 */
	private void FillCards()
	{
		cards_freecell.clear();
		cards_gather.clear();
		cards_plot.clear();
		for (int i = 0; i < 4; i++)
		{
			cards_freecell.add(new CardList(5, 0));
			cards_gather.add(new CardList(1, 0));
		}
		for (int i = 0; i < 8; i++) cards_plot.add(new CardList(2, 1));
		PlacePiles();

		for (int i = 0; i < _BitmapEngine.cards.size(); i++)
		{
			((_CardClass)_BitmapEngine.cards.get(i)).cardWidth = card_width;
			((_CardClass)_BitmapEngine.cards.get(i)).cardHeight = card_height;
		}
		int x = plot_x + (plot_width - card_width) / 2;
		allcards.rct.set(x, ((CardList)cards_gather.get(0)).rct.top, x + card_width, ((CardList)cards_gather.get(0)).rct.bottom);
		allcards.clear();
		allcards.addAllCard(_BitmapEngine.cards);
		Collections.shuffle(allcards);
	}

	/**
	 * A foundation takes the next card of its suit from A, a free cell one card when empty, a
	 * column any card when empty, else one rank lower in the other colour.
	 */
	private boolean Fits(CardList to, _CardClass c)
	{
		if (to.size() == 0) return to.type != 1 || Rank(c) == 0;
		_CardClass t = (_CardClass)to.get(to.size() - 1);
		if (to.type == 1) return t.cardType == c.cardType && Rank(t) == Rank(c) - 1;
		return to.type == 2 && t.cardColor != c.cardColor && Rank(t) == Rank(c) + 1;
	}

	/**
	 * A run moves as a unit of at most (1 + empty free cells) * 2^(empty columns), not counting
	 * the source and the target columns. 2 free cells and 1 other empty column allow 6.
	 */
	private int MaxRun(CardList from, CardList to)
	{
		int cells = 0, columns = 0;
		for (int i = 0; i < 4; i++) if (((CardList)cards_freecell.get(i)).size() == 0) cells++;
		for (int i = 0; i < 8; i++)
		{
			CardList plot = (CardList)cards_plot.get(i);
			if (plot.size() == 0 && plot != from && plot != to) columns++;
		}
		return (1 + cells) << columns;
	}

	private boolean Legal(CardList from, CardList to, int count, _CardClass c)
	{
		if (from == to || !Fits(to, c)) return false;
		return to.type == 2 ? count <= MaxRun(from, to) : count == 1;
	}

	/**
	 * The first pile that takes c and the cards above it: foundations, then the non-empty columns.
	 * With all, a free cell (for a column card) and an empty column follow, except for a whole
	 * column, which such a move would leave as it is.
	 */
	private CardList Target(CardList from, _CardClass c, boolean all)
	{
		int count = from.size() - from.indexOf(c);
		ArrayList<CardList> l = new ArrayList<>(cards_gather);
		for (int i = 0; i < 8; i++) if (((CardList)cards_plot.get(i)).size() > 0) l.add((CardList)cards_plot.get(i));
		if (all && (from.type == 5 || count < from.size()))
		{
			if (from.type == 2) l.addAll(cards_freecell);
			for (int i = 0; i < 8; i++) if (((CardList)cards_plot.get(i)).size() == 0) l.add((CardList)cards_plot.get(i));
		}
		for (CardList to : l) if (Legal(from, to, count, c)) return to;
		return null;
	}

	/**
	 * Animates c and the cards above it onto to, or there and back for a hint (to stays
	 * unchanged). Returns the number of cards moved.
	 */
	private int Move(CardList from, _CardClass c, CardList to, boolean hint)
	{
		int x = to.rct.left;
		int y = to.rct.top;
		if (to.type == 2 && to.size() > 0)
		{
			x = ((_CardClass)to.get(to.size() - 1)).cardRect.left;
			y = ((_CardClass)to.get(to.size() - 1)).cardRect.top + to.offset;
		}
		return from.MovePack(c.cardX, c.cardY, c.cardX, c.cardY, x, y, hint ? null : to, 0, hint ? 1000 : 250);
	}

	/**
	 * Every move keeps the order of its cards, so undo puts them back in order. Only cards sent
	 * home score.
	 */
	private void AddMoves(CardList fromlist, CardList tolist, int count)
	{
		_UndoClass u = new _UndoClass();
		u.fromList = fromlist.uId;
		u.toList = tolist.uId;
		u.count = count;
		u.old_visible = 1;
		u.score = tolist.type == 1 ? 10 * Xmulti : 0;
		undoList.add(u);
		score += u.score;
		moves++;
		postDelayed(new CheckAutoGatherRunnable(this), 250);
		CheckWin();
	}

	@Override
	public void UndoMoves()
	{
		if (act.MovingCards.size() > 0) return;
		if (moves <= 0 || moves != undoList.size()) return;

		_UndoClass u = (_UndoClass)undoList.get(undoList.size() - 1);
		CardList fromlist = GetListFromUID(Piles(), u.fromList);
		CardList tolist = GetListFromUID(Piles(), u.toList);
		if (fromlist == null || tolist == null) return;

		CardList run = new CardList(0, 0);
		for (int c = u.count; c >= 1 && tolist.size() >= c; c--) run.add(tolist.get(tolist.size() - c));
		for (int c = 0; c < run.size(); c++) tolist.removeCard(tolist.size() - 1);
		fromlist.addAllCard(run);

		score -= u.score;
		undoList.remove(undoList.size() - 1);
		moves--;
		CheckAutoGather();
	}

	@Override
	public void CheckAndDragDown(int x, int y)
	{
		for (CardList p : Piles())
		{
			if (p.type == 1 || !p.rct.contains(x, y)) continue;
			if (p.size() == 0 || p.ismoovingcard()) return;
			_CardClass c = p.GetClickedCard(x, y, card_width, card_height);
			// Only an ordered run on top of a column can be lifted.
			if (c == null || p.indexOf(c) < p.GetInRowIndex()) return;

			CardList dlist = p.GetDragList(x, y, card_width, card_height);
			dragcards = new _DragCards(act, dlist, card_width, card_height, p.offset);
			dragcards.setX(dlist.rct.left - (card_width * 0.1f));
			dragcards.setY(dlist.rct.top - (card_width * 0.1f));
			dragcards._owner = p;
			addView(dragcards);
			return;
		}
	}

	/**
	 * An illegal drop does nothing here; the base then gives the cards back to their owner.
	 */
	@Override
	public void CheckAndDragUP(int x, int y)
	{
		for (CardList to : Piles())
		{
			if (!to.rct.contains(x, y)) continue;
			int count = dragcards._cards.size();
			if (!Legal(dragcards._owner, to, count, (_CardClass)dragcards._cards.get(0))) return;

			to.addAllCard(dragcards._cards);
			AddMoves(dragcards._owner, to, count);
			dragcards._cards.clear();
			dragcards.Remove();
			removeView(dragcards);
			dragcards = null;
			return;
		}
	}

	/**
	 * With auto move on, a tapped card (and the ordered cards above it) goes to the first pile
	 * Target finds; a card that cannot move shakes.
	 */
	@Override
	public void Click(int x, int y)
	{
		if (act.MovingCards.size() > 0 || IsAutoMove() != 1) return;

		for (CardList p : Piles())
		{
			if (p.type == 1 || p.size() == 0 || !p.rct.contains(x, y) || p.ismoovingcard()) continue;
			_CardClass c = p.GetClickedCard(x, y, card_width, card_height);
			if (c == null) return;

			clickable = false;
			postDelayed(new EnableClickRunnable(this), 300);

			CardList to = p.indexOf(c) < p.GetInRowIndex() ? null : Target(p, c, true);
			if (to == null)
			{
				c.Shake();
				return;
			}
			int count = Move(p, c, to, false);
			if (count > 0) AddMoves(p, to, count);
			return;
		}
	}

	/**
	 * Shows the first useful move (to a foundation or onto a column) without making it.
	 */
	@Override
	public void HintHelp()
	{
		for (CardList p : Piles())
		{
			if (p.type == 1 || p.size() == 0 || p.ismoovingcard()) continue;
			for (int k = p.GetInRowIndex(); k < p.size(); k++)
			{
				_CardClass c = (_CardClass)p.get(k);
				CardList to = Target(p, c, false);
				if (to != null)
				{
					Move(p, c, to, true);
					return;
				}
			}
		}
	}

	/**
	 * Runs on a worker thread (AutoGatherRunnable): while a free cell or column top fits a
	 * foundation, it is sent home and the worker waits for the animation. With every column in
	 * order the lowest card left is always such a top, so all 52 go home.
	 */
	private void CheckFormAutoGather()
	{
		clickable = false;
		boolean moved = true;
		while (moved)
		{
			moved = false;
			for (CardList p : Piles())
			{
				if (p.type == 1 || p.size() == 0) continue;
				_CardClass c = (_CardClass)p.get(p.size() - 1);
				for (int z = 0; z < 4 && !moved; z++)
				{
					CardList gather = (CardList)cards_gather.get(z);
					if (!Fits(gather, c)) continue;
					// Set before posting, or the wait below could pass before the move starts.
					c.ismoving = true;
					if (p.type == 5) GameActivity.ExecCodeUI(new MoveCardFreecellExec(this, c, gather.rct.left, gather.rct.top, z, cards_freecell.indexOf(p)));
					else GameActivity.ExecCodeUI(new MoveCardPlotExec(this, c, gather.rct.left, gather.rct.top, z, cards_plot.indexOf(p)));
					while (c.ismoving)
					{
						try { Thread.sleep(20); } catch (InterruptedException e) { }
					}
					p.removeCard(p.size() - 1);
					AddMoves(p, gather, 1);
					moved = true;
				}
				if (moved) break;
			}
		}
		clickable = true;
		GameActivity.ExecCodeUI(new InvalidateExec(this));
		GameActivity.ExecCodeUI(new GotoWinExec(this));
	}

	/**
	 * Offers "q" (auto-finish) while every column is one ordered run.
	 */
	private void CheckAutoGather()
	{
		if (autogather == 1) return;
		boolean ordered = true;
		for (int i = 0; i < 8; i++) if (((CardList)cards_plot.get(i)).GetInRowIndex() > 0) ordered = false;
		ShowGather(ordered);
		invalidate();
	}

	private void ShowGather(boolean show)
	{
		menu.menu_items.remove("q");
		if (show) menu.menu_items.add("q");
		menu.btn_count = menu.menu_items.size();
		menu.invalidate();
	}

	private int Home()
	{
		int count = 0;
		for (int i = 0; i < cards_gather.size(); i++) count += ((CardList)cards_gather.get(i)).size();
		return count;
	}

	/**
	 * May run on a worker thread, so the win goes through GotoWinExec. During auto-finish the
	 * worker posts it itself once its last move is counted.
	 */
	@Override
	public Boolean CheckWin()
	{
		if (Home() == 52 && autogather == 0) GameActivity.ExecCodeUI(new GotoWinExec(this));
		postInvalidate();
		return Home() == 52;
	}

	private void GotoWin()
	{
		if (GotoWin || Home() < 52) return;
		GotoWin = true;
		GameActivity.ExecCodeUI(new ShowEndGameExec(this, RecordWin(0, 30)));
	}

	@Override
	public void MenuClick(int Id)
	{
		super.MenuClick(Id);
		switch (Id)
		{
			case 3:
				HintHelp();
				break;
			case 4:
				if (act.isUndoClicked) return;
				act.isUndoClicked = true;
				UndoMoves();
				act.isUndoClicked = false;
				break;
			case 5:
				// Auto gather waits for each card to land, so it must not run on the UI thread.
				new Thread(new AutoGatherRunnable(this)).start();
				break;
		}
	}

	@Override
	public void SetupMenuClick(int Id)
	{
		super.SetupMenuClick(Id);
		switch (Id)
		{
			case 0:
				ReSetOrientation(false);
				break;
			case 2:
				ShowFastMessage(act.getString(R.string.next_game_msg));
				break;
		}
	}

	@Override
	public void NewGame()
	{
		super.NewGame();
		cards_mode = 0;
		initCards();
	}

	@Override
	public void Restart()
	{
		super.Restart();
		for (int i = undoList.size(); i > 0; i--) UndoMoves();
		time_game_start = -1;
		Xmulti = iSTimedCurrentGame == 1 ? 10 : 1;
	}

	/**
	 * clickable stays false until the deal thread (AutoMoveRunnable) has landed every card.
	 */
	@Override
	public void initCards()
	{
		super.initCards();

		if (!clickable) return;
		clickable = false;

		score = 0;
		undoList.clear();
		moves = 0;
		GotoWin = false;

		act.Inc_Stat_Field(GameIndex, "TOTALGAMES");
		act.Inc_Stat_Field(GameIndex, "RANDOM_STARTED");
		ShowGather(false);

		SetPlot();
		iSTimedCurrentGame = IsTimedGame();
		time_game_start = -1;
		Xmulti = iSTimedCurrentGame == 1 ? 10 : 1;
		CancelTimer();
		if (timer_view != null)
		{
			timer_view.time = 0;
			timer_view.invalidate();
		}

		FillCards();
		act.MovingCards.clear();
		new Thread(new AutoMoveRunnable(this)).start();
	}

	@Override
	public void SaveGame()
	{
		try
		{
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			ObjectOutputStream os = new ObjectOutputStream(outputStream);
			// The write order is the read order in LoadGame.
			os.writeObject(cards_freecell);
			os.writeObject(cards_gather);
			os.writeObject(cards_plot);
			os.writeObject(undoList);
			os.writeInt(moves);
			os.writeInt(score);
			os.writeInt(time_game_start);
			os.writeInt(Xmulti);
			os.writeInt(cards_mode);
			os.writeInt(iSTimedCurrentGame);
			os.writeInt(CHALLENGE_GAME_TYPE);
			os.writeInt(DDAY);
			os.writeInt(DMONTH);
			os.writeInt(DYEAR);
			os.close();
			SharedPref.instance().setValue(SaveLoadTag, Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Any read failure returns false, and onAttachedToWindow deals anew.
	 */
	@Override
	public Boolean LoadGame()
	{
		SetPlot();
		GetRank(TimeLeaderBoard);
		GetRank(ScoreLeaderBoard);
		GetRank(RandomWinsLeaderBoard);
		try
		{
			ObjectInputStream os = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(SharedPref.instance().getValue(SaveLoadTag, ""), Base64.DEFAULT)));
			cards_freecell = (ArrayList)os.readObject();
			cards_gather = (ArrayList)os.readObject();
			cards_plot = (ArrayList)os.readObject();
			undoList = (ArrayList)os.readObject();
			moves = os.readInt();
			score = os.readInt();
			time_game_start = os.readInt();
			Xmulti = os.readInt();
			cards_mode = os.readInt();
			iSTimedCurrentGame = os.readInt();
			CHALLENGE_GAME_TYPE = os.readInt();
			DDAY = os.readInt();
			DMONTH = os.readInt();
			DYEAR = os.readInt();
			os.close();
		} catch (Exception e)
		{
			return false;
		}
		for (CardList p : Piles()) for (int i = 0; i < p.size(); i++) ((_CardClass)p.get(i)).ReSet(act);
		return true;
	}

	@Override
	public void ClearSavedGame()
	{
		SharedPref.instance().removeValue(SaveLoadTag);
	}

	@Override
	public void ReSetCardsBMPAfterLoad()
	{
		for (CardList p : Piles()) for (int i = 0; i < p.size(); i++) ((_CardClass)p.get(i)).ReSetBMP(act);
	}

	@Override
	public void ReSetOrientation(boolean fixmenu)
	{
		super.ReSetOrientation(fixmenu);
		SetPlot();
		PlacePiles();
	}

	/**
	 * The timer view and TimerTickTask exist only for a timed game; the task needs the view.
	 */
	@Override
	public void ReSetTimer()
	{
		super.ReSetTimer();
		ReSetTimerView(TopRight().right);
		if (timer != null) timer.scheduleAtFixedRate(new TimerTickTask(this), 1, 1000);
	}

	@Override
	public void SaveSettings()
	{
		super.SaveSettings();
		// Shared with the other games under these keys.
		SharedPref.instance().setValue("solitaiere_LeftHanded", setup_menu.get(0).value);
		SharedPref.instance().setValue("solitaiere_AutoMove", setup_menu.get(1).value);
		SharedPref.instance().setValue("solitaiere_TimerMode", setup_menu.get(2).value);
	}

	@Override
	public void LoadSettings()
	{
		super.LoadSettings();
		setup_menu.get(0).value = SharedPref.instance().getValue("solitaiere_LeftHanded", 0);
		setup_menu.get(1).value = SharedPref.instance().getValue("solitaiere_AutoMove", 1);
		setup_menu.get(2).value = SharedPref.instance().getValue("solitaiere_TimerMode", 1);
	}

	@Override
	public void init(Context context)
	{
		super.init(context);

		SaveLoadTag = "freecell";

		menu.btn_count = 5;
		menu.menu_items.add("i");
		menu.menu_items.add("e");

		Challenge_time = 300;

		AddSetting(R.string.left_handed, 0);
		AddSetting(R.string.auto_move, 1);
		AddSetting(R.string.timed_game, 1);
		AddCommonSettings();

		SetPlot();
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		LoadSettings();

		TimeLeaderBoard = "YOUR_TIME_LEADERBOARD_ID_2";
		ScoreLeaderBoard = "YOUR_SCORE_LEADERBOARD_ID_2";
		RandomWinsLeaderBoard = "YOUR_WINS_LEADERBOARD_ID_2";

		if (SharedPref.instance().getValue(SaveLoadTag, "").length() > 0 && LoadGame())
		{
			ReSetOrientation(true);
			ReSetTimer();
			CheckAutoGather();
		} else initCards();

		AfterAttachtoScreen();
	}

	@Override
	public void onDetachedFromWindow()
	{
		SaveGame();
		CancelTimer();
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) return true;
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * A rounded box with msg, x being its right edge when fromRight. Returns its height.
	 */
	private float DrawBox(Canvas canvas, String msg, float x, float y, boolean fromRight)
	{
		paint.getTextBounds(msg, 0, msg.length(), rct2);
		float h = rct2.height() * 1.5f;
		if (fromRight) x -= rct2.width() + rct2.height() * 0.8f;
		rctf.set(x, y, x + rct2.width() + rct2.height() * 0.8f, y + h);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.argb(170, 255, 255, 255));
		canvas.drawRoundRect(rctf, h * 0.2f, h * 0.2f, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.argb(170, 10, 10, 10));
		paint.setStrokeWidth(plot_width * 0.003f);
		canvas.drawRoundRect(rctf, h * 0.2f, h * 0.2f, paint);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawText(msg, x + rct2.height() * 0.4f, y + h / 2 + rct2.height() / 2f, paint);
		return h;
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		if (canvas == null) return;
		super.onDraw(canvas);
		if (isInEditMode()) return;

		try
		{
			paint.setTypeface(_BitmapEngine.intfont);
			paint.setTextSize((int)(plot_width * (IsPortrait() ? 0.045f : 0.033f)));
			String points = act.getString(R.string.score) + ": " + score + (iSTimedCurrentGame == 1 ? " x" + Xmulti : "");
			String count = act.getString(R.string.moves) + ": " + moves;
			if (IsPortrait())
			{
				DrawBox(canvas, points, plot_x + plot_height * 0.005f, plot_y + 15, false);
				DrawBox(canvas, count, plot_x + plot_width - plot_height * 0.005f, plot_y + 15, true);
			} else
			{
				float x = TopRight().right + plot_height * 0.01f;
				float y = TopRight().top + (timer_view != null ? timer_view.getHeight() : 0);
				y += DrawBox(canvas, points, x, y, false) + plot_width * 0.006f;
				DrawBox(canvas, count, x, y, false);
			}

			// Cards in flight (disabled) are drawn by their animation.
			for (CardList p : Piles())
			{
				if (p.type != 2 || p.size() == 0) DrawSlot(canvas, p.rct, p.type == 1 ? "A" : null);
				for (int j = p.type == 2 ? 0 : p.size() - 1; j >= 0 && j < p.size(); j++)
				{
					_CardClass card = (_CardClass)p.get(j);
					rct.set(card.cardX, card.cardY, card.cardX + card.cardWidth, card.cardY + card.cardHeight);
					if (card.disabled != 1) act._BE.DrawCard(canvas, rct, card, true);
				}
			}
			paint.setTypeface(null);
		} catch (Exception e) { }
	}
}
