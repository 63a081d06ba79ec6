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
import java.util.TimerTask;

/**
 * Golf: seven face-up columns of five, one waste (cards_gather) fed by a stock without redeal.
 * A column's last card plays onto the waste one rank above or below its top card, never on a King.
 */
public class __GameGolf extends __GameLayout
{
	CardList cards_gather = new CardList(0, 0);
	ArrayList<CardList> cards_plot = new ArrayList<>();
	CardList cards_pack = new CardList(3, 0);

	public __GameGolf(Context context)
	{
		super(context);
		init(context);
	}

	// Every move takes one card from a column or the stock to the waste. Scoring as in TriPeaks:
	// 100 a column card, and in a timed game 10% of the bonus for clearing a column.
	private void AddMoves(CardList fromlist)
	{
		_UndoClass undo = new _UndoClass();
		undo.fromList = fromlist.uId;
		if (fromlist != cards_pack)
		{
			undo.old_visible = 1;
			undo.score = 100;
			if (iSTimedCurrentGame == 1 && fromlist.size() == 0) undo.score += (int)(bonus_points * 0.1F);
		}
		undoList.add(undo);
		score = score + undo.score;
		moves++;
		CheckWin();
	}

	private boolean CanPlay(_CardClass cd)
	{
		_CardClass top = cards_gather.get(cards_gather.size() - 1);
		if (top.cardText.equals("K")) return false;
		return Math.abs(act._BE.AllCardsList.indexOf(top.cardText) - act._BE.AllCardsList.indexOf(cd.cardText)) == 1;
	}

	private ArrayList<CardList> AllPiles()
	{
		ArrayList<CardList> piles = new ArrayList<>(cards_plot);
		piles.add(cards_pack);
		piles.add(cards_gather);
		return piles;
	}

	private void FillCards()
	{
		cards_plot = new ArrayList<>();
		for (int i = 0; i < 7; i++) cards_plot.add(new CardList(2, 1));
		cards_pack = new CardList(3, 0);
		cards_gather = new CardList(0, 0);
		SetPositions();

		for (int j = 0; j < _BitmapEngine.cards.size(); j++)
		{
			_BitmapEngine.cards.get(j).cardWidth = card_width;
			_BitmapEngine.cards.get(j).cardHeight = card_height;
			_BitmapEngine.cards.get(j).SetVisible(0, false);
		}
		cards_pack.addAllCard(_BitmapEngine.cards);
		Collections.shuffle(cards_pack);

		// 35 cards go row by row into the columns, the 36th starts the waste, 16 stay in the stock.
		for (int i = 0; i < 36; i++)
		{
			_CardClass cd = cards_pack.remove(cards_pack.size() - 1);
			cd.SetVisible(1, false);
			if (i < 35) cards_plot.get(i % 7).addCard(cd); else cards_gather.addCard(cd);
		}
	}

	private int IsAutoMove()
	{
		return setup_menu.get(1).value;
	}

	private int IsLeftHanded()
	{
		return setup_menu.get(0).value;
	}

	private int IsTimedGame()
	{
		return setup_menu.get(2).value;
	}

	private void MoveToGather(_CardClass cd, CardList owner, boolean back, int vis, int speed)
	{
		cd.MoveCard(cards_gather.rct.left + cards_gather.size() * cards_gather.offset, cards_gather.rct.top, owner, back, false, vis, speed);
	}

	// animates the last card of fromlist onto the waste and records the move
	private void PlayToGather(CardList fromlist)
	{
		_CardClass cd = fromlist.get(fromlist.size() - 1);
		cd.SetVisible(1, false);
		MoveToGather(cd, cards_gather, false, 1, 100);
		fromlist.removeCard(fromlist.size() - 1);
		AddMoves(fromlist);
	}

	// Plot as in TriPeaks (landscape: 4/6 of the width from 1/7); seven columns fill its width,
	// the stock and the waste sit below the columns at their full five-card length.
	private void SetPositions()
	{
		plot_width = act._BE.ScreenWidth;
		plot_height = act._BE.ScreenHeight;
		plot_x = 0;
		plot_y = 0;
		if (act.getScreenOrientation() != Configuration.ORIENTATION_PORTRAIT)
		{
			plot_width = act._BE.ScreenWidth * 4 / 6;
			plot_x = act._BE.ScreenWidth / 7;
		}
		int gap = (int)(plot_width * 0.01F);
		card_width = (plot_width - gap * 8) / 7;
		card_height = (int)(card_width * 1.35F);

		int y = plot_y + (int)(plot_height * 0.1F);
		for (int i = 0; i < cards_plot.size(); i++)
		{
			cards_plot.get(i).offset = (int)(card_height * 0.3F);
			cards_plot.get(i).ReSetNewPostition(plot_x + gap + i * (card_width + gap), y, card_width, card_height);
		}
		y = y + card_height + (int)(card_height * 0.3F) * 4 + (int)(plot_height * 0.03F);

		int x = plot_x + gap;
		if (IsLeftHanded() == 1) x = plot_x + plot_width - gap - card_width;
		cards_pack.ReSetNewPostition(x, y, card_width, card_height);
		x = cards_pack.rct.right + gap * 2;
		if (IsLeftHanded() == 1) x = plot_x + gap;
		cards_gather.offset = (int)(card_height * 0.06F);
		cards_gather.ReSetNewPostition(x, y, card_width, card_height);
	}

	@Override
	public void CheckAndDragDown(int x, int y)
	{
		if (act.MovingCards.size() > 0) return;
		for (CardList col : cards_plot)
		{
			_CardClass cd = col.GetClickedCard(x, y, card_width, card_height);
			if (cd != null)
			{
				if (cd == col.get(col.size() - 1))
				{
					CardList cdl = col.GetDragList(x, y, card_width, card_height);
					dragcards = new _DragCards(act, cdl, card_width, card_height, col.offset);
					dragcards.setX(cdl.rct.left - card_width * 0.1F);
					dragcards.setY(cdl.rct.top - card_width * 0.1F);
					dragcards._owner = col;
					addView(dragcards);
				}
				return;
			}
		}
	}

	@Override
	public void CheckAndDragUP(int x, int y)
	{
		// As in TriPeaks the drop point is not tested: a playable card goes to the waste.
		_CardClass cd = dragcards._cards.get(0);
		if (CanPlay(cd))
		{
			CardList from = dragcards._owner;
			cards_gather.addCard(cd);
			dragcards._cards.clear();
			removeView(dragcards);
			dragcards = null;
			AddMoves(from);
		}
	}

	@Override
	public Boolean CheckWin()
	{
		for (CardList col : cards_plot)
		{
			if (col.size() > 0) return false;
		}
		if (GotoWin) return false;
		GotoWin = true;

		// Each card left in the stock adds 100.
		score = score + cards_pack.size() * 100;

		GameActivity.ExecCodeUI(new ShowEndGameExec(this, RecordWin(iSTimedCurrentGame == 1 ? bonus_points : 0, 10)));
		return true;
	}

	@Override
	public void ClearSavedGame()
	{
		SharedPref.instance().removeValue(SaveLoadTag);
	}

	@Override
	public void Click(int x, int y)
	{
		if (act.MovingCards.size() > 0) return;

		// With auto move off, column cards are played by dragging.
		for (CardList col : cards_plot)
		{
			_CardClass cd = col.GetClickedCard(x, y, card_width, card_height);
			if (IsAutoMove() == 1 && cd != null)
			{
				if (cd == col.get(col.size() - 1))
				{
					if (CanPlay(cd)) PlayToGather(col); else cd.Shake();
				}
				return;
			}
		}

		if (cards_pack.size() > 0 && cards_pack.rct.contains(x, y)) PlayToGather(cards_pack);
	}

	@Override
	public void HintHelp()
	{
		// The candidate is animated toward the waste with no target list and no move recorded.
		for (CardList col : cards_plot)
		{
			if (col.size() > 0 && CanPlay(col.get(col.size() - 1)))
			{
				MoveToGather(col.get(col.size() - 1), null, false, 1, 1000);
				return;
			}
		}
		if (cards_pack.size() > 0) MoveToGather(cards_pack.get(cards_pack.size() - 1), null, true, 0, 1000);
	}

	@Override
	public Boolean LoadGame()
	{
		GetRank(TimeLeaderBoard);
		GetRank(ScoreLeaderBoard);
		GetRank(RandomWinsLeaderBoard);

		// The reads follow SaveGame's write order; an empty or broken save returns false.
		try
		{
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(SharedPref.instance().getValue(SaveLoadTag, ""), Base64.DEFAULT)));
			cards_pack = (CardList)in.readObject();
			cards_gather = (CardList)in.readObject();
			cards_plot = (ArrayList<CardList>)in.readObject();
			undoList = (ArrayList)in.readObject();
			moves = in.readInt();
			score = in.readInt();
			time_game_start = in.readInt();
			iSTimedCurrentGame = in.readInt();
			bonus_points = in.readInt();
			CHALLENGE_GAME_TYPE = in.readInt();
			DDAY = in.readInt();
			DMONTH = in.readInt();
			DYEAR = in.readInt();
			in.close();
		} catch (Exception e)
		{
			return false;
		}
		for (CardList list : AllPiles())
		{
			for (_CardClass cd : list) cd.ReSet(act);
		}
		return true;
	}

	@Override
	public void LoadSettings()
	{
		super.LoadSettings();
		// Same keys and defaults as Solitaire and TriPeaks.
		setup_menu.get(0).value = SharedPref.instance().getValue("solitaiere_LeftHanded", 0);
		setup_menu.get(1).value = SharedPref.instance().getValue("solitaiere_AutoMove", 1);
		setup_menu.get(2).value = SharedPref.instance().getValue("solitaiere_TimerMode", 1);
	}

	@Override
	public void MenuClick(int index)
	{
		super.MenuClick(index);

		switch (index)
		{
			case 4:
			{
				if (act.isUndoClicked) return;
				act.isUndoClicked = true;
				UndoMoves();
				act.isUndoClicked = false;
				break;
			}
			case 3:
			{
				HintHelp();
				break;
			}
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
	public void ReSetCardsBMPAfterLoad()
	{
		for (CardList list : AllPiles())
		{
			for (_CardClass cd : list) cd.ReSetBMP(act);
		}
	}

	@Override
	public void ReSetOrientation(boolean runuithread)
	{
		super.ReSetOrientation(runuithread);
		SetPositions();
	}

	@Override
	public void ReSetTimer()
	{
		super.ReSetTimer();

		ReSetTimerView(cards_plot.get(6).rct.right);
		if (timer != null)
		{
			// Each tick advances the clock and takes 1 from the score and 10 from the bonus,
			// both floored at zero, on the UI thread, where moves change the score too.
			timer.scheduleAtFixedRate(new TimerTask()
			{
				@Override
				public void run()
				{
					act.runOnUiThread(new Runnable() { @Override public void run()
					{
						time_game_start++;
						timer_view.time = time_game_start;
						score = Math.max(score - 1, 0);
						bonus_points = Math.max(bonus_points - 10, 0);
						timer_view.postInvalidate();
						postInvalidate();
					}});
				}
			}, 1, 1000);
		}
	}

	@Override
	public void Restart()
	{
		super.Restart();
		// Each undo also takes its 50-point penalty, floored at zero.
		for (int i = undoList.size(); i > 0; i--) UndoMoves();
		time_game_start = -1;
	}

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
			os.writeInt(bonus_points);
			os.writeInt(CHALLENGE_GAME_TYPE);
			os.writeInt(DDAY);
			os.writeInt(DMONTH);
			os.writeInt(DYEAR);
			os.close();
			SharedPref.instance().setValue(SaveLoadTag, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT));
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void SaveSettings()
	{
		super.SaveSettings();
		SharedPref.instance().setValue("solitaiere_LeftHanded", setup_menu.get(0).value);
		SharedPref.instance().setValue("solitaiere_AutoMove", setup_menu.get(1).value);
		SharedPref.instance().setValue("solitaiere_TimerMode", setup_menu.get(2).value);
	}

	@Override
	public void SetupMenuClick(int index)
	{
		// super saves the settings.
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
	public void UndoMoves()
	{
		// Every move took one card to the waste, so undo returns the waste's top card.
		if (act.MovingCards.size() > 0 || moves <= 0 || moves != undoList.size()) return;

		_UndoClass undo = (_UndoClass)undoList.get(undoList.size() - 1);
		CardList from = GetListFromUID(AllPiles(), undo.fromList);
		if (from == null) return;

		_CardClass cd = cards_gather.remove(cards_gather.size() - 1);
		cd.SetVisible(undo.old_visible, false);
		from.addCard(cd);

		// As in TriPeaks, undo takes back the move's score plus a 50-point penalty, floored at zero.
		score = Math.max(score - undo.score - 50, 0);
		undoList.remove(undoList.size() - 1);
		moves--;
		invalidate();
	}

	@Override
	public void init(Context context)
	{
		super.init(context);

		SaveLoadTag = "golf";

		menu.btn_count = 5;
		menu.menu_items.add("i");
		menu.menu_items.add("e");

		Challenge_time = 100;

		// IsLeftHanded, IsAutoMove and IsTimedGame read entries 0, 1 and 2, added before
		// AddCommonSettings.
		AddSetting(R.string.LeftHanded, 0);
		AddSetting(R.string.AutoMove, 1);
		AddSetting(R.string.TimedGame, 1);
		AddCommonSettings();
	}

	@Override
	public void initCards()
	{
		super.initCards();

		score = 0;
		undoList.clear();
		moves = 0;
		GotoWin = false;

		act.Inc_Stat_Field(GameIndex, "TOTALGAMES");
		act.Inc_Stat_Field(GameIndex, "RANDOM_STARTED");

		// The timed setting is copied only here, so a change applies from the next game.
		iSTimedCurrentGame = IsTimedGame();
		time_game_start = -1;
		bonus_points = 5000;

		FillCards();
		ReSetTimer();
		invalidate();
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		LoadSettings();
		TimeLeaderBoard = "YOUR_TIME_LEADERBOARD_ID_6";
		ScoreLeaderBoard = "YOUR_SCORE_LEADERBOARD_ID_6";
		RandomWinsLeaderBoard = "YOUR_WINS_LEADERBOARD_ID_6";

		if (LoadGame())
		{
			// Loaded positions come from the earlier layout, so the piles are laid out again.
			ReSetOrientation(true);
			ReSetTimer();
		} else
		{
			initCards();
		}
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
		super.onDraw(canvas);

		// Score and bonus boxes top left and moves top right in portrait; in landscape all three
		// stack right of the last column.
		boolean portrait = act.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT;
		paint.setTypeface(_BitmapEngine.intfont);
		paint.setTextSize((int)(plot_width * (portrait ? 0.045F : 0.033F)));
		float left = plot_x + (int)(plot_height * 0.005F);
		float top = plot_y + 15 + (int)(plot_width * 0.005F);
		if (!portrait)
		{
			left = cards_plot.get(6).rct.right + (int)(plot_height * 0.01F);
			top = cards_plot.get(6).rct.top + (int)(plot_height * 0.04F);
		}
		float step = DrawBox(canvas, R.string.score, "00000", score, left, top, false) + (int)(plot_width * 0.006F);
		if (iSTimedCurrentGame == 1) DrawBox(canvas, R.string.bonus, "00000", bonus_points, left, top + step, false);
		if (portrait) DrawBox(canvas, R.string.moves, "000", moves, plot_x + plot_width, top, true);
		else DrawBox(canvas, R.string.moves, "000", moves, left, top + step * (1 + iSTimedCurrentGame), false);
		paint.setTypeface(null);

		DrawSlot(canvas, cards_pack.rct, null);
		if (cards_pack.size() > 0) act._BE.DrawCardBack(canvas, rctf, cards_pack.get(cards_pack.size() - 1), true);

		DrawSlot(canvas, cards_gather.rct, null);
		for (int i = 0; i < cards_gather.size(); i++)
		{
			rct2.set(cards_gather.rct.left + cards_gather.offset * i, cards_gather.rct.top, cards_gather.rct.right + cards_gather.offset * i, cards_gather.rct.bottom);
			act._BE.DrawCard(canvas, rct2, cards_gather.get(i), true);
		}

		// Cards being animated are disabled and drawn by their overlay instead.
		for (CardList col : cards_plot)
		{
			for (_CardClass cd : col)
			{
				if (cd.disabled != 1) act._BE.DrawCard(canvas, cd.cardRect, cd, true);
			}
		}
	}
}
