package com.bp.solitaire;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class __GameSpider extends __GameLayout
{
	/**
	 * 1, 2 or 4. Set by GameActivity after the constructor, so read only from onAttachedToWindow
	 * on. Also part of the save key, so each variant keeps its own saved game.
	 */
	public int suits = 1;
	private volatile ArrayList cards_plot = new ArrayList();
	private volatile ArrayList cards_gather = new ArrayList();
	private volatile CardList cards_pack = new CardList(3, 0);

	/**
	 * Set in ReSetTimer. In landscape the score box is drawn this far below the top row so the
	 * timer fits above it.
	 */
	private int timer_height = 0;

	public __GameSpider(Context context)
	{
		super(context);
		init(context);
	}

	static ArrayList getCardsPlot(__GameSpider game) { return game.cards_plot; }

	static ArrayList getCardsGather(__GameSpider game) { return game.cards_gather; }

	static CardList getCardsPack(__GameSpider game) { return game.cards_pack; }

	static int queryLeftHanded(__GameSpider game) { return game.IsLeftHanded(); }

	static void runCheckFormAutoGather(__GameSpider game) { game.CheckFormAutoGather(); }

	static void runCheckAutoGather(__GameSpider game) { game._CheckFormAutoGather(); }

	private int IsLeftHanded() { return setup_menu.get(0).value; }

	private int IsAutoMove() { return setup_menu.get(1).value; }

	private int IsTimedGame() { return setup_menu.get(2).value; }

	private int Rank(_CardClass card) { return act._BE.AllCardsList.indexOf(card.cardText); }

	private static _CardClass Top(CardList list) { return (_CardClass)list.get(list.size() - 1); }

	/**
	 * y where the next card of a column lands.
	 */
	private static int NextY(CardList list)
	{
		return list.size() == 0 ? list.rct.top : Top(list).cardY + list.offset;
	}

	private ArrayList<CardList> AllPiles()
	{
		ArrayList<CardList> all = new ArrayList<CardList>(cards_plot);
		all.addAll(cards_gather);
		all.add(cards_pack);
		return all;
	}

	/**
	 * link 1 marks an entry that is undone together with the one before it: the columns 1-9 of a
	 * stock deal, and a run sent home with the move that completed it. Only entries with link 0
	 * count as moves.
	 */
	private void AddMoves(CardList fromlist, CardList tolist, int count, int flip_fromlist, int reverse, int old_visible, int score, int link)
	{
		_UndoClass u = new _UndoClass();
		u.fromList = fromlist.uId;
		u.toList = tolist.uId;
		u.count = count;
		u.flip_fromlist = flip_fromlist;
		u.reverse = reverse;
		u.old_visible = old_visible;
		u.link = link;
		// A negative score is capped so the total never drops below 0, and undo gives back
		// exactly what was taken.
		u.score = Math.max(score, -this.score);
		undoList.add(u);
		this.score += u.score;
		if (link == 0)
		{
			moves++;
			_CheckFormAutoGather();
		}
		CheckWin();
	}

	/**
	 * True when the column ends in a face-up run K..A of one suit.
	 */
	private boolean IsRunComplete(CardList plot)
	{
		int k = plot.size() - 13;
		return k >= 0 && plot.LastUsableIndex <= k && ((_CardClass)plot.get(k)).GetVisible() == 1 && ((_CardClass)plot.get(k)).cardText.equals("K");
	}

	/**
	 * The column a tap sends card c (and the run on it) to: a card one rank higher of the same
	 * suit, else one rank higher of any suit, else an empty column unless c already heads its
	 * column.
	 */
	private CardList FindTarget(CardList from, _CardClass c)
	{
		CardList found = null;
		for (int j = 0; j < cards_plot.size(); j++)
		{
			CardList to = (CardList)cards_plot.get(j);
			if (to == from) continue;
			if (to.size() == 0)
			{
				if (found == null && from.indexOf(c) > 0) found = to;
			} else if (Rank(Top(to)) == Rank(c) + 1)
			{
				if (Top(to).cardType == c.cardType) return to;
				if (found == null || found.size() == 0) found = to;
			}
		}
		return found;
	}

	/**
	 * Runs after each move on the UI thread. A complete run starts the worker that sends it home;
	 * while cards still fly the check comes back 100 ms later.
	 */
	private void _CheckFormAutoGather()
	{
		if (autogather == 1) return;
		if (act.MovingCards.size() > 0)
		{
			postDelayed(new NoopGatherRunnable(this), 100);
			return;
		}
		for (int i = 0; i < cards_plot.size(); i++)
		{
			if (IsRunComplete((CardList)cards_plot.get(i)))
			{
				autogather = 1;
				clickable = false;
				new Thread(new AutoGatherRunnable(this)).start();
				return;
			}
		}
	}

	/**
	 * Worker thread: moves each complete run card by card, A first, to a free foundation, waiting
	 * for every animation. The last card stays in its column until it has landed, so CheckWin
	 * sees the win only after the undo entry is made.
	 */
	private void CheckFormAutoGather()
	{
		try
		{
			for (int i = 0; i < cards_plot.size(); i++)
			{
				final CardList plot = (CardList)cards_plot.get(i);
				if (!IsRunComplete(plot)) continue;
				int j = 0;
				while (((CardList)cards_gather.get(j)).size() > 0) j++;
				final CardList gather = (CardList)cards_gather.get(j);
				for (int k = 0; k < 13; k++)
				{
					_CardClass c = Top(plot);
					c.ismoving = true;
					GameActivity.ExecCodeUI(new MoveCardExec(this, c, gather.rct.left, gather.rct.top, j, i));
					while (c.ismoving)
					{
						try { Thread.sleep(20); } catch (InterruptedException e) { }
					}
					plot.removeCard(plot.size() - 1);
				}
				GameActivity.ExecCodeUI(new GameActivity.ExecCode()
				{
					public void exec()
					{
						int flip = 0;
						if (plot.size() > 0 && Top(plot).GetVisible() == 0)
						{
							Top(plot).SetVisible(1, true);
							flip = 1;
						}
						AddMoves(plot, gather, 13, flip, 0, 1, 100, 1);
					}
				});
			}
		} catch (Exception e)
		{
		}
		// Posted after the undo entries, so no touch comes between a run's cards and its entry.
		post(new EnableClickRunnable(this));
	}

	@Override
	public Boolean CheckWin()
	{
		invalidate();
		// Cards home, less the cards in the columns: the last card of a run is in both while it
		// lands.
		int k = 0;
		for (int i = 0; i < cards_gather.size(); i++) k += ((CardList)cards_gather.get(i)).size();
		for (int i = 0; i < cards_plot.size(); i++) k -= ((CardList)cards_plot.get(i)).size();
		if (k != 104 || GotoWin) return false;
		GotoWin = true;

		// A timed win over 30 s earns 700000 / seconds, e.g. 2000 for 350 s.
		GameActivity.ExecCodeUI(new EndGameExec(this, RecordWin(iSTimedCurrentGame == 1 && time_game_start > 30 ? 700000 / time_game_start : 0, 30)));
		return true;
	}

	@Override
	public void CheckAndDragDown(int x, int y)
	{
		if (act.MovingCards.size() > 0) return;
		for (int i = 0; i < cards_plot.size(); i++)
		{
			CardList plot = (CardList)cards_plot.get(i);
			if (!plot.rct.contains(x, y)) continue;
			// Only a run of one suit in descending order moves as a unit.
			_CardClass c = plot.GetClickedCard(x, y, card_width, card_height);
			if (c == null || plot.indexOf(c) < plot.LastUsableIndex) return;
			CardList dlist = plot.GetDragList(x, y, card_width, card_height);
			dragcards = new _DragCards(act, dlist, card_width, card_height, plot.offset);
			dragcards.setX(dlist.rct.left - (card_width * 0.1f));
			dragcards.setY(dlist.rct.top - (card_width * 0.1f));
			dragcards._owner = plot;
			addView(dragcards);
			return;
		}
	}

	/**
	 * A drop counts anywhere below the top of a column. The run goes on an empty column or on a
	 * card one rank higher of any suit.
	 */
	@Override
	public void CheckAndDragUP(int x, int y)
	{
		_CardClass first = dragcards._cards.get(0);
		for (int i = 0; i < cards_plot.size(); i++)
		{
			CardList plot = (CardList)cards_plot.get(i);
			if (plot == dragcards._owner || x < plot.rct.left || x >= plot.rct.right || y < plot.rct.top) continue;
			if (plot.size() > 0 && Rank(Top(plot)) != Rank(first) + 1) return;
			CardList from = dragcards._owner;
			plot.addAllCard(dragcards._cards);
			int flip = 0;
			if (from.size() > 0 && Top(from).GetVisible() == 0)
			{
				Top(from).SetVisible(1, true);
				flip = 1;
			}
			AddMoves(from, plot, dragcards._cards.size(), flip, 1, 1, -1, 0);
			dragcards._cards.clear();
			dragcards.Remove();
			removeView(dragcards);
			dragcards = null;
			return;
		}
	}

	@Override
	public void Click(int x, int y)
	{
		if (act.MovingCards.size() > 0) return;

		// A stock tap deals one card face up to every column, refused while a column is empty.
		if (cards_pack.rct.contains(x, y) && cards_pack.size() > 0)
		{
			clickable = false;
			postDelayed(new EnableClickRunnable(this), 300);
			for (int k = 0; k < cards_plot.size(); k++)
			{
				if (((CardList)cards_plot.get(k)).size() == 0)
				{
					act.play_sound_invalide();
					return;
				}
			}
			for (int k = 0; k < cards_plot.size(); k++)
			{
				CardList plot = (CardList)cards_plot.get(k);
				_CardClass c = Top(cards_pack);
				cards_pack.removeCard(cards_pack.size() - 1);
				c.MoveCard(plot.rct.left, NextY(plot), plot, false, false, 1, 150 + k * 30);
				AddMoves(cards_pack, plot, 1, 0, 0, 0, k == 0 ? -1 : 0, k == 0 ? 0 : 1);
			}
			return;
		}

		if (IsAutoMove() != 1) return;
		for (int i = 0; i < cards_plot.size(); i++)
		{
			CardList plot = (CardList)cards_plot.get(i);
			if (!plot.rct.contains(x, y)) continue;
			_CardClass c = plot.GetClickedCard(x, y, card_width, card_height);
			if (c == null) return;
			int k = plot.indexOf(c);
			CardList to = k < plot.LastUsableIndex ? null : FindTarget(plot, c);
			if (to == null)
			{
				if (k == plot.size() - 1) c.Shake(); else act.play_sound_invalide();
				return;
			}
			clickable = false;
			postDelayed(new EnableClickRunnable(this), 300);
			int flip = k > 0 && ((_CardClass)plot.get(k - 1)).GetVisible() == 0 ? 1 : 0;
			int cnt = plot.MovePack(x, y, c.cardX, c.cardY, to.rct.left, NextY(to), to, 1, 250);
			if (cnt > 0) AddMoves(plot, to, cnt, flip, 1, 1, -1, 0);
			return;
		}
	}

	/**
	 * Shows the first run that can go on a card one rank higher, unless it already sits on one of
	 * another suit and the target is not of its own suit. Nothing changes.
	 */
	@Override
	public void HintHelp()
	{
		for (int i = 0; i < cards_plot.size(); i++)
		{
			CardList plot = (CardList)cards_plot.get(i);
			if (plot.size() == 0 || plot.ismoovingcard()) continue;
			int k = Math.max(plot.LastUsableIndex, 0);
			while (k < plot.size() - 1 && ((_CardClass)plot.get(k)).GetVisible() == 0) k++;
			_CardClass c = (_CardClass)plot.get(k);
			CardList to = FindTarget(plot, c);
			if (to == null || to.size() == 0) continue;
			if (k > 0 && ((_CardClass)plot.get(k - 1)).GetVisible() == 1 && Rank((_CardClass)plot.get(k - 1)) == Rank(c) + 1 && Top(to).cardType != c.cardType) continue;
			plot.MovePack(c.cardX, c.cardY, c.cardX, c.cardY, to.rct.left, NextY(to), null, 0, 1000);
			return;
		}
	}

	@Override
	public void UndoMoves()
	{
		if (act.MovingCards.size() > 0 || autogather == 1 || undoList.size() == 0) return;
		_UndoClass u = (_UndoClass)undoList.get(undoList.size() - 1);
		CardList fromlist = GetListFromUID(AllPiles(), u.fromList);
		CardList tolist = GetListFromUID(AllPiles(), u.toList);
		if (fromlist == null || tolist == null) return;

		if (u.flip_fromlist == 1 && fromlist.size() > 0) Top(fromlist).SetVisible(0, false);
		// reverse 1 lifts a run bottom card first so it keeps its order; reverse 0 pops the top
		// card each time, which turns a run sent home (A first) back into K..A.
		for (int c = u.count; c >= 1; c--)
		{
			int k = u.reverse == 1 ? tolist.size() - c : tolist.size() - 1;
			_CardClass card = (_CardClass)tolist.get(k);
			card.SetVisible(u.old_visible, false);
			tolist.removeCard(k);
			fromlist.addCard(card);
		}
		score -= u.score;
		undoList.remove(undoList.size() - 1);
		if (u.link == 0) moves--; else UndoMoves();
		invalidate();
	}

	@Override
	public void MenuClick(int index)
	{
		super.MenuClick(index);
		switch (index)
		{
			case 3:
				HintHelp();
				break;
			case 4:
				// isUndoClicked blocks a nested undo while one is in progress.
				if (act.isUndoClicked) return;
				act.isUndoClicked = true;
				UndoMoves();
				act.isUndoClicked = false;
				break;
		}
	}

	@Override
	public void SetupMenuClick(int index)
	{
		super.SetupMenuClick(index);
		switch (index)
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
		while (undoList.size() > 0)
		{
			UndoMoves();
		}
		time_game_start = -1;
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
	public void SaveSettings()
	{
		super.SaveSettings();
		SharedPref.instance().setValue("solitaiere_LeftHanded", setup_menu.get(0).value);
		SharedPref.instance().setValue("solitaiere_AutoMove", setup_menu.get(1).value);
		SharedPref.instance().setValue("solitaiere_TimerMode", setup_menu.get(2).value);
	}

	/**
	 * The write order here is the read order in LoadGame.
	 */
	@Override
	public void SaveGame()
	{
		try
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream os = new ObjectOutputStream(bos);
			os.writeObject(cards_pack);
			os.writeObject(cards_gather);
			os.writeObject(cards_plot);
			os.writeObject(undoList);
			os.writeInt(moves);
			os.writeInt(score);
			os.writeInt(time_game_start);
			os.writeInt(iSTimedCurrentGame);
			os.writeInt(CHALLENGE_GAME_TYPE);
			os.writeInt(DDAY);
			os.writeInt(DMONTH);
			os.writeInt(DYEAR);
			os.close();
			SharedPref.instance().setValue(SaveLoadTag + suits, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * A missing or unreadable save returns false, and onAttachedToWindow deals a new game.
	 */
	@Override
	public Boolean LoadGame()
	{
		try
		{
			ObjectInputStream os = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(SharedPref.instance().getValue(SaveLoadTag + suits, ""), Base64.DEFAULT)));
			cards_pack = (CardList)os.readObject();
			cards_gather = (ArrayList)os.readObject();
			cards_plot = (ArrayList)os.readObject();
			undoList = (ArrayList)os.readObject();
			moves = os.readInt();
			score = os.readInt();
			time_game_start = os.readInt();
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
		for (CardList list : AllPiles())
		{
			for (int i = 0; i < list.size(); i++) ((_CardClass)list.get(i)).ReSet(act);
		}
		return true;
	}

	@Override
	public void ClearSavedGame()
	{
		SharedPref.instance().removeValue(SaveLoadTag + suits);
	}

	@Override
	public void ReSetCardsBMPAfterLoad()
	{
		for (CardList list : AllPiles())
		{
			for (int i = 0; i < list.size(); i++) ((_CardClass)list.get(i)).ReSetBMP(act);
		}
	}

	/**
	 * Play area, card size and every pile's place. Ten slots across: the columns below, and above
	 * them the eight foundations from the left and the stock in the last slot (mirrored when
	 * left-handed), as CardLayoutTask places the columns.
	 */
	private void PlacePiles()
	{
		boolean portrait = act.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT;
		plot_height = act._BE.ScreenHeight;
		plot_width = portrait ? act._BE.ScreenWidth : act._BE.ScreenWidth * 4 / 6;
		plot_x = portrait ? 0 : act._BE.ScreenWidth / 6;
		plot_y = 0;
		card_width = (int)(plot_width / 10.8f);
		card_height = (int)(card_width * 1.35f);

		int ph = plot_height;
		int[] sx = new int[10];
		for (int k = 0; k < 10; k++)
		{
			int slot = IsLeftHanded() == 1 ? 9 - k : k;
			sx[k] = plot_x + (int)(ph * 0.0025f) + (int)(ph * 0.003f) * slot + card_width * slot;
		}
		int sy = plot_y + (int)(ph * (portrait ? 0.065f : 0.015f));
		cards_pack.ReSetNewPostition(sx[9], sy, card_width, card_height);
		for (int j = 0; j < cards_gather.size(); j++)
		{
			((CardList)cards_gather.get(j)).ReSetNewPostition(sx[j], sy, card_width, card_height);
		}
		for (int k = 0; k < cards_plot.size(); k++)
		{
			CardList plot = (CardList)cards_plot.get(k);
			plot.offset = (int)(card_height * (portrait ? 0.3f : 0.25f));
			plot.invisibleoffest = (int)(ph * 0.015f);
			plot.ReSetNewPostition(sx[k], cards_pack.rct.bottom + (int)(ph * 0.03f), card_width, card_height);
		}
	}

	/**
	 * New piles (new UUIDs) and a shuffled stock of 104: eight sets A..K, set d of suit d % suits.
	 */
	private void FillCards()
	{
		cards_plot.clear();
		for (int k = 0; k < 10; k++) cards_plot.add(new CardList(2, 1));
		cards_gather.clear();
		for (int j = 0; j < 8; j++) cards_gather.add(new CardList(1, 0));
		cards_pack.clear();
		PlacePiles();

		CardList all = new CardList(0, 0);
		for (int d = 0; d < 8; d++)
		{
			for (int i = 0; i < _BitmapEngine.cards.size(); i++)
			{
				_CardClass src = (_CardClass)_BitmapEngine.cards.get(i);
				if (src.cardType != d % suits) continue;
				_CardClass c = _CardClass.cloneCard(src, act);
				c.SetVisible(0, false);
				c.cardWidth = card_width;
				c.cardHeight = card_height;
				all.add(c);
			}
		}
		Collections.shuffle(all);
		cards_pack.addAllCard(all);
	}

	/**
	 * clickable stays false until CardLayoutTask has dealt, so a second deal cannot start over a
	 * running one.
	 */
	@Override
	public void initCards()
	{
		super.initCards();
		if (!clickable) return;
		clickable = false;

		score = 500;
		undoList.clear();
		moves = 0;
		GotoWin = false;

		act.Inc_Stat_Field(GameIndex, "TOTALGAMES");
		act.Inc_Stat_Field(GameIndex, "RANDOM_STARTED");

		iSTimedCurrentGame = IsTimedGame();
		time_game_start = -1;
		CancelTimer();

		FillCards();
		act.MovingCards.clear();
		new Thread(new CardLayoutTask(this)).start();
	}

	@Override
	public void ReSetOrientation(boolean fixmenu)
	{
		super.ReSetOrientation(fixmenu);
		PlacePiles();
	}

	/**
	 * The timer view exists only for timed games, and GameTimerTask is scheduled only then.
	 */
	@Override
	public void ReSetTimer()
	{
		super.ReSetTimer();
		timer_height = ReSetTimerView(RightPile().right);
		if (timer != null) timer.scheduleAtFixedRate(new GameTimerTask(this), 1, 1000);
	}

	private _SerRect RightPile()
	{
		return IsLeftHanded() == 1 ? ((CardList)cards_gather.get(0)).rct : cards_pack.rct;
	}

	@Override
	public void init(Context context)
	{
		super.init(context);
		SaveLoadTag = "spider";
		menu.btn_count = 5;
		menu.menu_items.add("i");
		menu.menu_items.add("e");
		Challenge_time = 600;
		// IsLeftHanded, IsAutoMove and IsTimedGame read entries 0, 1 and 2, added before
		// AddCommonSettings.
		AddSetting(R.string.left_handed, 0);
		AddSetting(R.string.auto_move, 1);
		AddSetting(R.string.timed_game, 1);
		AddCommonSettings();
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		LoadSettings();
		TimeLeaderBoard = "YOUR_TIME_LEADERBOARD_ID_" + GameIndex;
		ScoreLeaderBoard = "YOUR_SCORE_LEADERBOARD_ID_" + GameIndex;
		RandomWinsLeaderBoard = "YOUR_WINS_LEADERBOARD_ID_" + GameIndex;
		if (LoadGame())
		{
			ReSetOrientation(true);
			ReSetTimer();
		} else initCards();
		AfterAttachtoScreen();
	}

	@Override
	public void onDetachedFromWindow()
	{
		SaveGame();
		super.onDetachedFromWindow();
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		if (canvas == null) return;
		super.onDraw(canvas);
		if (isInEditMode()) return;
		try
		{
			boolean portrait = act.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT;
			paint.setTypeface(_BitmapEngine.intfont);
			paint.setTextSize((int)(plot_width * (portrait ? 0.045f : 0.033f)));
			paint.setStrokeWidth(Math.min(getWidth(), getHeight()) * 0.003f);
			if (portrait)
			{
				DrawBox(canvas, R.string.score, "000", score, plot_x + (int)(plot_height * 0.005f), plot_y + 15, false);
				DrawBox(canvas, R.string.moves, "000", moves, plot_x + plot_width, plot_y + 15, true);
			} else
			{
				float left = RightPile().right + (int)(plot_height * 0.01f);
				float h = DrawBox(canvas, R.string.score, "000", score, left, RightPile().top + timer_height, false);
				DrawBox(canvas, R.string.moves, "000", moves, left, RightPile().top + timer_height + h + (int)(plot_width * 0.006f), false);
			}

			// The stock shows one back per deal left, fanned toward the columns' side.
			DrawSlot(canvas, cards_pack.rct, null);
			for (int d = 0; d < (cards_pack.size() + 9) / 10; d++)
			{
				cards_pack.rct.setTo(rct);
				rct.offset((IsLeftHanded() == 1 ? d : -d) * (int)(card_width * 0.12f), 0);
				act._BE.DrawCardBack(canvas, rct, Top(cards_pack), false);
			}

			for (int j = 0; j < cards_gather.size(); j++)
			{
				CardList gather = (CardList)cards_gather.get(j);
				if (gather.size() == 0) DrawSlot(canvas, gather.rct, null);
				else act._BE.DrawCard(canvas, gather.rct, Top(gather), true);
			}

			for (int i = 0; i < cards_plot.size(); i++)
			{
				CardList plot = (CardList)cards_plot.get(i);
				if (plot.size() == 0) DrawSlot(canvas, plot.rct, null);
				for (int j = 0; j < plot.size(); j++)
				{
					_CardClass card = (_CardClass)plot.get(j);
					// Cards still animating are drawn by their animation.
					if (card.disabled == 1) continue;
					card.cardRect.setTo(rct);
					if (card.GetVisible() == 1) act._BE.DrawCard(canvas, rct, card, true);
					else act._BE.DrawCardBack(canvas, rct, card, true);
				}
			}
			paint.setTypeface(null);
		} catch (Exception e)
		{
		}
	}
}
