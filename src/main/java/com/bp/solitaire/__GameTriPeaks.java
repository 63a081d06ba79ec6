/*
 * Runs a peak-shaped solitaire board as an Android view. Ten plot piles form the peaks, a stock
 * (cards_pack) feeds a waste pile (cards_gather), and a pile card can be played only when its rank
 * is one step from the waste top, with ace and king wrapping. initCards shuffles the shared card
 * set into the stock, lays out the piles and deals 28 cards on a background thread. Taps, drags,
 * hints and undo then change the three lists; each real move goes through AddMoves, which records
 * an undo entry, updates score and moves and checks for a win. FixPlotCardPositions and
 * FlipFreeCard keep card coordinates and face-up state in step with pile contents. The game is
 * saved as a Base64 serialized stream in shared preferences on detach and restored on attach.
 */
package com.bp.solitaire;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * IsLeftHanded, IsAutoMove and IsTimedGame read setup_menu entries 0, 1 and 2, which LoadSettings
 * and SaveSettings map to stored preferences; plot and card sizes live in base-class fields that
 * several methods here recompute.
 */
public class __GameTriPeaks extends __GameLayout
{
	/**
	 * Waste pile: its last card is the one every rank check compares against, and its offset is
	 * used as a sideways fan step when cards are drawn on it or animated to it.
	 */
	private volatile CardList cards_gather = new CardList(0,0);
	
	public __GameTriPeaks(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}
	
	public __GameTriPeaks(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
		
	}
	
	public __GameTriPeaks(Context context)
	{
		super(context);
		init(context);
		
	}
	
	/**
	 * Ten plot piles indexed 0 to 9; index 0 of each pile is its front card and the last index is
	 * nearest the peak. LoadGame replaces this list object with the deserialized one.
	 */
	private volatile ArrayList cards_plot = new ArrayList();
	/**
	 * Stock: its last card is the top, taken by stock taps, the hint and the deal.
	 */
	private volatile CardList cards_pack = new CardList(3, 0);
	/**
	 * Scratch list used only by FillCards to shuffle the full card set before it moves into the
	 * stock.
	 */
	private final CardList allcards = new CardList(0, 0);
	
	/**
	 * Records one completed move for undo and applies its prize. A negative prize is clamped to
	 * -score so the score cannot go below zero: with score 30 and prize -50 the entry stores -30
	 * and the score becomes 0. Callers move the cards before calling, since CheckWin at the end
	 * counts the plot piles, and UndoMoves relies on moves and undoList.size() rising together
	 * here.
	 */
	private void AddMoves(CardList fromlist, CardList tolist, int cardscount, int flip_fromlist, int reverse, int old_visible, int prize_soore)
	{
		_UndoClass undo = new _UndoClass();
		undo.fromList = fromlist.uId;
		undo.toList = tolist.uId;
		undo.count = cardscount;
		undo.flip_fromlist = flip_fromlist;
		undo.reverse = reverse;
		if (prize_soore < 0) undo.score = Math.max(prize_soore, 0 - score); else undo.score = prize_soore;
		undo.old_visible = old_visible;
		undoList.add(undo);
		score = score + undo.score;
		moves++;
		this.CheckWin();
	}
	
	/**
	 * Used by the dealing Runnable in initCards to read the current list fields of this view.
	 */
	public static CardList getCardsPack(__GameTriPeaks z)
	{
		return z.cards_pack;
	}
	
	public static ArrayList getCardsPlot(__GameTriPeaks z)
	{
		return z.cards_plot;
	}
	
	public static CardList getCardsGather(__GameTriPeaks z)
	{
		return z.cards_gather;
	}
	
	// counts the plot cards (the card itself included) whose top corners lie inside the given card
	private int CountInCardRect(_CardClass actualCard)
	{
		
		// A count above 1 means at least one other plot card has a top corner inside this one,
		// which is how the overlapping rows place the cards lying over it; FlipFreeCard treats
		// exactly 1 as uncovered.
		int k = 0;
		for (int p = 0; p < cards_plot.size(); p++)
		{
			if (((CardList)cards_plot.get(p)).size() != 0)
			{
				for (int i = 0; i < ((CardList)cards_plot.get(p)).size(); i++)
				{
					if (actualCard.cardRect.contains(((CardList)cards_plot.get(p)).get(i).cardRect.left, ((CardList)cards_plot.get(p)).get(i).cardRect.top))
					{
						k++;
						
					} else if (actualCard.cardRect.contains(((CardList)cards_plot.get(p)).get(i).cardRect.right, ((CardList)cards_plot.get(p)).get(i).cardRect.top))
					{
						k++;
					}
				}
			}
		}
		return k;
	}
	
	/**
	 * Builds a fresh board: ten empty piles, every card reset to the origin with the current card
	 * size and tempvisible 0, the set shuffled twice into the stock, and the rects of piles, stock
	 * and waste computed from the plot area and card size. No card is dealt here; the dealing
	 * thread in initCards moves them out of the stock. ReSetOrientation repeats the same layout
	 * formulas, so the two must change together.
	 */
	private void FillCards()
	{
		// The ten calls below rebuild the pile list from empty; later code reads piles by fixed
		// index up to 9.
		cards_plot.clear();
		
		ListAccess.CardListHelper.addCardList(((ArrayList<CardList>)cards_plot), 7, 1);
		ListAccess.CardListHelper.addCardList(((ArrayList<CardList>)cards_plot), 7, 1);
		ListAccess.CardListHelper.addCardList(((ArrayList<CardList>)cards_plot), 7, 1);

		ListAccess.CardListHelper.addCardList(((ArrayList<CardList>)cards_plot), 7, 1);
		ListAccess.CardListHelper.addCardList(((ArrayList<CardList>)cards_plot), 7, 1);
		ListAccess.CardListHelper.addCardList(((ArrayList<CardList>)cards_plot), 7, 1);

		ListAccess.CardListHelper.addCardList(((ArrayList<CardList>)cards_plot), 7, 1);
		ListAccess.CardListHelper.addCardList(((ArrayList<CardList>)cards_plot), 7, 1);
		ListAccess.CardListHelper.addCardList(((ArrayList<CardList>)cards_plot), 7, 1);
		ListAccess.CardListHelper.addCardList(((ArrayList<CardList>)cards_plot), 7, 1);
		
		// The card objects of _BitmapEngine.cards are put into play directly, so their position,
		// size and tempvisible are reset before shuffling.
		for (int j = 0; j < _BitmapEngine.cards.size(); j++)
		{
			_BitmapEngine.cards.get(j).cardX = 0;
			_BitmapEngine.cards.get(j).cardY = 0;
			_BitmapEngine.cards.get(j).cardWidth = card_width;
			_BitmapEngine.cards.get(j).cardHeight = card_height;
			_BitmapEngine.cards.get(j).tempvisible = 0;
		}
		allcards.clear();
		allcards.addAllCard(_BitmapEngine.cards);
		Collections.shuffle(allcards);
		Collections.shuffle(allcards);
		cards_pack.clear();
		
		// Pile k sits k steps of card_width plus a 0.5% plot_width gap right of the margin;
		// left-handed mode mirrors the index through the helper. With plot_width 1080, plot_height
		// 1920 and card_width 103: margin int(4.8) = 4, gap 5, so pile 3 starts at x = 4 + 15 +
		// 309 = 328.
		for (int k = 0; k < cards_plot.size(); k++)
		{
			
			int x;
			
			if (this.IsLeftHanded() == 1)
			{
				x = plot_x + (int)(plot_height * 0.0025F);
				x = ListAccess.CardListHelper.mirroredPosition(cards_plot, 1, k, (int)(plot_width * 0.005F), x);
				x = ListAccess.CardListHelper.mirroredPosition(cards_plot, 1, k, card_width, x);
			} else
			{
				x = plot_x + (int)(plot_height * 0.0025F);
				x = x + (int)(plot_width * 0.005F) * k;
				x = x + card_width * k;
			}

			int y;
			
			// All pile rects share one baseline: 7% of plot_height from the top plus three steps
			// of two thirds of a card height in portrait, or two in landscape; the rows are
			// stacked upward from it.
			if (act.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT)
			{
				y = plot_y + (int)(plot_height * 0.07F);
				y = y + (int)(card_height * 0.6666666666666667F) * 3;
			} else
			{
				y = plot_y + (int)(plot_height * 0.07F);
				y = y + (int)(card_height * 0.6666666666666667F) * 2;
			}
			
			((CardList)cards_plot.get(k)).rct.set(x, y, x + card_width, y + card_height);
			
			((CardList)cards_plot.get(k)).offset = -(int)(card_height * 0.6666666666666667F);
			
			// offset is negative, so each step up a pile raises a card by two thirds of its
			// height, and invisibleoffest shifts it half a card width right, or left when
			// left-handed, which gives each peak its slanted sides.
			if (this.IsLeftHanded() == 1)
			{
				((CardList)cards_plot.get(k)).invisibleoffest = -(int)(card_width * 0.5F);
			} else
			{
				((CardList)cards_plot.get(k)).invisibleoffest = (int)(card_width * 0.5F);
			}		
		}
		
		// The stock goes below the piles at the left margin, or for left-handed play at the x of
		// column 6 computed with a 1% gap; its top is one card height plus 2.5% of plot_height
		// below pile 0's rect bottom.
		int cx, cy;
		
		if (this.IsLeftHanded() == 0)
		{
			cx = plot_x;
			cx += (int)(plot_height * 0.0025F);
		} else
		{
			cx = plot_x + (int)(plot_height * 0.0025F);
			cx = cx + (int)(plot_width * 0.01F) * 6;
			cx = cx + card_width * 6;
		}
		
		cy = plot_y + ((CardList)cards_plot.get(0)).rct.bottom + card_height + (int)(plot_height * 0.025F);
		
		cards_pack.rct.set(cx, cy, cx + card_width, cy + card_height);
		
		// The whole shuffled set becomes the stock, and allcards is emptied so each card object
		// sits in one list only.
		cards_pack.addAllCard(allcards);
		allcards.clear();
		
		// The waste sits right of the stock with a 1.3% plot_width gap, or at the left margin when
		// left-handed, on the same row as the stock.
		cards_gather.clear();
				
		if (this.IsLeftHanded() == 0)
		{
			cx = cards_pack.rct.right;
			cx += (int)(plot_width * 0.013F);
		} else
		{
			cx = plot_x + (int)(plot_height * 0.0025F);
		}
		
		if (this.IsLeftHanded() == 0)
		{
			cy = plot_y + ((CardList)cards_plot.get(0)).rct.bottom + card_height + (int)(plot_height * 0.025F);			
		} else
		{
			cy = plot_y + ((CardList)cards_plot.get(0)).rct.bottom + card_height + (int)(plot_height * 0.025F);
		}
		
		cards_gather.offset = (int)(card_height * 0.06F);
		
		cards_gather.rct.set(cx, cy, cx + card_width, cy + card_height);
	}

	// lays out the cards of every pile by its peak row
	private void FixPlotCardPositions()
	{
		for (int i = 0; i < cards_plot.size(); i++)
		{
			// rows is the pile's full height after the deal: 4 for piles 0, 3 and 6, 3 for 1, 4
			// and 7, 2 for 2, 5 and 8, and 1 for 9. Card j is placed at step rows - size + j, so
			// removing the front card leaves every other card in place: pile 0 with 4 cards has
			// its last card at step 3, and after one removal that card is index 2 of 3, still step
			// 4 - 3 + 2 = 3.
			int rows = 3;
			switch (i)
			{
				case 1:
				case 4:
				case 7:
					break;
				case 2:
				case 5:
				case 8:
					rows = 2;
					break;
				case 9:
					rows = 1;
					break;
				default:
					rows = 4;
					break;
			}
			
			for (int j = 0; j < ((CardList)cards_plot.get(i)).size(); j++)
			{
				_CardClass cd = ((CardList)cards_plot.get(i)).get(j);
				cd.cardX = ((CardList)cards_plot.get(i)).rct.left + (rows - ((CardList)cards_plot.get(i)).size() + j) * ((CardList)cards_plot.get(i)).invisibleoffest;
				cd.cardY = ((CardList)cards_plot.get(i)).rct.bottom + (rows - ((CardList)cards_plot.get(i)).size() + j) * ((CardList)cards_plot.get(i)).offset;
				// cardRect is what CountInCardRect reads, so this must run before FlipFreeCard
				// whenever card positions change.
				cd.cardRect.set(cd.cardX, cd.cardY, cd.cardX + cd.cardWidth, cd.cardY + cd.cardHeight);
			}
		}
	}

	/**
	 * Turns each plot card face up when nothing lies over it and face down when something does.
	 * Each branch fires only when the state would change, so cards already right are untouched;
	 * UndoMoves relies on the face-down branch to cover cards again after a card returns to a pile
	 * front.
	 */
	private void FlipFreeCard() //flip Free Card
	{
		for (int j = 0; j < cards_plot.size(); j++)
		{
			if (((CardList)cards_plot.get(j)).size() != 0)
			{
				for (int p = 0; p < ((CardList)cards_plot.get(j)).size(); p++)
				{
					//get free cards exclude pack & gather
					int k = 0;
					k = CountInCardRect(((CardList)cards_plot.get(j)).get(p));
					if (k == 1 && ((CardList)cards_plot.get(j)).get(p).GetVisible() == 0)
					{
						((CardList)cards_plot.get(j)).get(p).SetVisible(1, true);
					}
					if (k > 1 && ((CardList)cards_plot.get(j)).get(p).GetVisible() == 1)
					{
						((CardList)cards_plot.get(j)).get(p).SetVisible(0, false);
					}
				}
			}
		}
	}

	/**
	 * Maps an undo entry's list id back to a live list, checking the stock, then each plot pile,
	 * then the waste. The waste matches only while it holds at least one card, because its test
	 * sits inside a loop over its size; an unmatched id gives null, which makes UndoMoves return
	 * without change.
	 */
	private CardList GetListFromUID(UUID uuid)
	{
		if (cards_pack.uId.compareTo(uuid) == 0) return cards_pack;
		
		for (int i = 0; i < cards_plot.size(); i++)
		{
			if (((CardList)cards_plot.get(i)).uId.compareTo(uuid) == 0) return (CardList)cards_plot.get(i);
		}
		
		for (int i = 0; i < cards_gather.size(); i++)
		{
			if (cards_gather.uId.compareTo(uuid) == 0) return cards_gather;
		}
		return null;
	}
	
	/**
	 * These three getters read setup_menu by position: 0 is left-handed, 1 auto-move and 2 timed,
	 * the same positions LoadSettings and SaveSettings use.
	 */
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
	
	/**
	 * Shown when the timed switch changes; the running game's clock follows iSTimedCurrentGame,
	 * which initCards copies from the switch only at a new deal.
	 */
	private void SetAlert()
	{
		ShowFastMessage(act.getString(R.string.next_game_msg));
	}

	/**
	 * Starts a drag when the touch hits a card in a plot pile. GetDragList builds the list to
	 * drag, and a drag view is added only when it holds exactly one card, placed a tenth of a card
	 * width up and left of that list's rect; _owner keeps the source pile for CheckAndDragUP. The
	 * first pile with a hit ends the search, and invalidate runs only when no pile was hit.
	 */
	@Override
	public void CheckAndDragDown(int x, int y)
	{
		CardList cdl;
		
		for (int i = 0; i < cards_plot.size(); i++)
		{
			if (((CardList)cards_plot.get(i)).GetClickedCard(x, y, card_width, card_height) != null)
			{
				
				cdl = ((CardList)cards_plot.get(i)).GetDragList(x, y, card_width, card_height);
				if (cdl.size() == 1)
				{
					dragcards = new _DragCards(act, cdl, card_width, card_height, ((CardList)cards_plot.get(i)).offset);
					dragcards.setX(cdl.rct.left - card_width * 0.1F);
					dragcards.setY(cdl.rct.top - card_width * 0.1F);
					dragcards._owner = (CardList)cards_plot.get(i);
					addView(dragcards);					
				}
				
				return;
			}
		}
		this.invalidate();
	}
	
	/**
	 * Plays the dragged card onto the waste when its rank is adjacent to the waste top; the drop
	 * coordinates are not consulted. Ranks compare by their index in AllCardsList, one apart
	 * either way, plus the ace-king pair in either order. With an empty waste or no match, this
	 * method changes nothing.
	 */
	@Override
	public void CheckAndDragUP(int x, int y)
	{
		if (cards_gather.size() > 0)
		{
			if (act._BE.AllCardsList.indexOf(((_CardClass)ListAccess.CardListHelper.elementFromEnd(cards_gather, 1, cards_gather)).cardText) == act._BE.AllCardsList.indexOf(dragcards._cards.get(0).cardText) - 1 ||
					act._BE.AllCardsList.indexOf(((_CardClass)ListAccess.CardListHelper.elementFromEnd(cards_gather, 1, cards_gather)).cardText) == act._BE.AllCardsList.indexOf(dragcards._cards.get(0).cardText) + 1 ||
					(((_CardClass)ListAccess.CardListHelper.elementFromEnd(cards_gather, 1, cards_gather)).cardText.equalsIgnoreCase("A") && dragcards._cards.get(0).cardText.equalsIgnoreCase("K")) ||
					(((_CardClass)ListAccess.CardListHelper.elementFromEnd(cards_gather, 1, cards_gather)).cardText.equalsIgnoreCase("K") && dragcards._cards.get(0).cardText.equalsIgnoreCase("A")))
			{
				int prize = 0;
				
				// Prize is 100, or in a timed game when the source pile is now empty and is pile
				// 0, 3 or 6 (the four-card piles), 100 plus a tenth of the remaining bonus: with
				// 3200 bonus left that gives 420.
				if (IsTimedGame() == 1 && dragcards._owner.size() == 0)
				{
					if (cards_plot.indexOf(dragcards._owner) == 0 || cards_plot.indexOf(dragcards._owner) == 3 || cards_plot.indexOf(dragcards._owner) == 6)
					{
						prize = 100 + (int)(bonus_points * 0.1F);
					} else prize = 100;
				} else prize = 100;
				
				// The card is added to the waste directly here, and AddMoves records old_visible 1
				// so undo puts it back face up.
				cards_gather.addCard(dragcards._cards.get(0));
				AddMoves(dragcards._owner, cards_gather, dragcards._cards.size(), 0, 0, 1, prize);

				dragcards._cards.clear();
				dragcards.Remove();
				removeView(dragcards);
				
				// Turns up any pile card this move left uncovered.
				FlipFreeCard();
				
				dragcards = null;
			}

		}
	}
	
	/**
	 * Runs after every recorded move; the game is won once all ten plot piles are empty. GotoWin
	 * makes the win handling run once even if later calls still see empty piles. Each card left in
	 * the stock adds 100 to the score, so clearing the peaks with 7 cards unturned adds 700.
	 */
	@Override
	public Boolean CheckWin()
	{
		int k = 0;
		for (int j = 0; j < cards_plot.size(); j++)
		{
			k = k + ((CardList)cards_plot.get(j)).size();
		}
		if (k == 0)
		{
			if (GotoWin) return false;
			GotoWin = true;
			
			score = score + cards_pack.size() * 100;
			
			act.Inc_Stat_Field(GameIndex, "RANDOM_WIN");
			IncrementLeaderBoardScore(RandomWinsLeaderBoard, 1);
			
			if (timer != null) timer.cancel();
			final __EndGameLayout lout = new __EndGameLayout(act);
			lout.CHALLENGE_GAME_TYPE = CHALLENGE_GAME_TYPE;
			lout.Challenge_time = Challenge_time;
			
			lout.ScoreLeaderBoard = ScoreLeaderBoard;
			lout.TimeLeaderBoard = TimeLeaderBoard;
			lout.RandomWinsLeaderBoard = RandomWinsLeaderBoard;
			lout.cards_mode = cards_mode;

			lout.GameIndex = GameIndex;
			lout.Title = Title;
			
			lout.moves = moves;
			lout.score = score;
			
			// Best score and, below, best total are stored only for random deals (cards_mode 0),
			// and the end screen flags each record that is beaten.
			if (cards_mode == 0)
			{
				int tscore = act.Select_Field(GameIndex, "RANDOM_BESTSCORE");
				if (tscore < lout.score)
				{
					act.Set_Field(GameIndex, "RANDOM_BESTSCORE", lout.score);
					lout.IsBestScore = true;
				}
			}

			// The bonus counts toward the total only while the timed switch is on: score 2600 with
			// bonus 1800 gives a total of 4400, otherwise 2600.
			lout.bonus_points = 0;
			if (IsTimedGame() == 1) lout.bonus_points = bonus_points;
			
			lout.total_score = lout.score + lout.bonus_points;
			
			if (cards_mode == 0)
			{
				int tagg = act.Select_Field(GameIndex, "RANDOM_BESTTOTALSCORE");
				if (tagg < lout.total_score)
				{
					act.Set_Field(GameIndex, "RANDOM_BESTTOTALSCORE", lout.total_score);
					lout.IsBestTotalScore = true;
				}
			}
			
			SubmitLeaderBoardScore(ScoreLeaderBoard, lout.total_score);
			
			// The time leaderboard gets elapsed seconds times 1000, and only after more than 10
			// seconds; best time keeps the lowest value, with a stored 0 taken as no record yet.
			if (iSTimedCurrentGame == 1)
			{
				if (time_game_start > 10) SubmitLeaderBoardScore(TimeLeaderBoard, time_game_start * 1000);
			}
			
			lout.time_game_start = time_game_start;
			
			if (iSTimedCurrentGame == 1 && cards_mode < 2 && cards_mode == 0)
			{
				int tscore = act.Select_Field(GameIndex, "RANDOM_BESTTIME");
				if (tscore > lout.time_game_start || act.Select_Field(GameIndex, "RANDOM_BESTTIME") == 0)
				{
					act.Set_Field(GameIndex, "RANDOM_BESTTIME", lout.time_game_start);
					lout.IsBestTime = true;
				}
			}
			
			// The end screen replaces this view and the stored game is then removed, both on the
			// UI thread.
			UpdateDailyChalange(lout.total_score);
			GameActivity.ExecCodeUI(new GameActivity.ExecCode()
			{
				@Override
				public void exec()
				{
					act.setContentView(lout);
					ClearSavedGame();
				}
			}
			);
		}
		
		return k == 52;
	}
	
	/**
	 * Removes the stored game under SaveLoadTag; errors are printed and otherwise ignored.
	 */
	@Override
	public void ClearSavedGame()
	{
		try
		{
			SharedPref.instance().removeValue(SaveLoadTag);
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Handles a tap, doing nothing while any card animation runs. With auto-move on, a tap on a
	 * pile's front card (index 0) plays it to the waste when its rank is adjacent to the waste
	 * top, otherwise shakes it; a tap on any other card of a pile just ends the call. Taps that
	 * hit no pile card, or all plot taps when auto-move is off, fall through to the stock.
	 */
	@Override
	public void Click(int x, int y)
	{
		if (act.MovingCards.size() > 0) return;
		
		for (int i = 0; i < cards_plot.size(); i++)
		{
			if (IsAutoMove() == 1 && !((CardList)cards_plot.get(i)).ismoovingcard() && ((CardList)cards_plot.get(i)).size() > 0)
			{
				final _CardClass cd = ((CardList)cards_plot.get(i)).GetClickedCard(x, y, card_width, card_height);
				if (cd != null)
				{
					if (((CardList)cards_plot.get(i)).indexOf(cd) == 0)
					{
						// clickable is a 300 ms debounce: cleared here and restored by a delayed
						// Runnable, so a second tap within that time returns early, which also
						// skips the shake.
						if (!clickable) return;
						clickable = false;
						postDelayed(new Runnable()
						{
							@Override
							public void run()
							{
								clickable = true;
							}
						}, 300);
						
						if (cards_gather.size() > 0)
						{
							if (act._BE.AllCardsList.indexOf(((_CardClass)ListAccess.CardListHelper.elementFromEnd(cards_gather, 1, cards_gather)).cardText) == act._BE.AllCardsList.indexOf(cd.cardText) - 1 ||
									act._BE.AllCardsList.indexOf(((_CardClass)ListAccess.CardListHelper.elementFromEnd(cards_gather, 1, cards_gather)).cardText) == act._BE.AllCardsList.indexOf(cd.cardText) + 1 ||
									(((_CardClass)ListAccess.CardListHelper.elementFromEnd(cards_gather, 1, cards_gather)).cardText.equalsIgnoreCase("A") && cd.cardText.equalsIgnoreCase("K")) ||
									(((_CardClass)ListAccess.CardListHelper.elementFromEnd(cards_gather, 1, cards_gather)).cardText.equalsIgnoreCase("K") && cd.cardText.equalsIgnoreCase("A")))
							{
								cd.SetVisible(1, false);
								// The card is turned face up and animated to the waste's next fan
								// slot, left + size * offset, with cards_gather passed as the
								// target; it leaves the pile at once, before the animation ends.
								cd.MoveCard(cards_gather.rct.left + cards_gather.size() * cards_gather.offset, cards_gather.rct.top, cards_gather, false, false, 1, 100);
								((CardList)cards_plot.get(i)).removeCard(((CardList)cards_plot.get(i)).indexOf(cd));	
								
								int prize = 0;
								
								// Tested after the removal, so size 0 means this tap cleared the
								// pile; the prize rule is the same as in CheckAndDragUP.
								if (IsTimedGame() == 1 && ((CardList)cards_plot.get(i)).size() == 0)
								{
									if (i == 0 || i == 3 || i == 6)
									{
										prize = 100 + (int)(bonus_points * 0.1F);
									} else prize = 100;
								} else prize = 100;
								
								AddMoves(((CardList)cards_plot.get(i)), cards_gather, 1, 0, 0, 1, prize);
								
								FlipFreeCard();
								cards_pack.clickable = true;
								return;								
							}	
						}	
					}
					// Reached when the ranks do not match or the waste is empty.
					if (((CardList)cards_plot.get(i)).indexOf(cd) == 0) cd.Shake();
					return;					
				}
			}	
		}
		
		// Stock tap: the top card is turned up, animated to the waste's next slot and removed from
		// the stock. The move scores 0 and records old_visible 0 so undo returns it face down. An
		// empty stock ignores taps, and this method does not refill it.
		if (!cards_pack.ismoovingcard() && cards_pack.rct.contains(x, y))
		{
			if (cards_pack.size() > 0)
			{
				if (!clickable) return;
				clickable = false;
				postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						clickable = true;
					}
				}, 300);
				
				((_CardClass)ListAccess.CardListHelper.elementFromEnd(cards_pack, 1, cards_pack)).SetVisible(1, false);
				((_CardClass)ListAccess.CardListHelper.elementFromEnd(cards_pack, 1, cards_pack)).MoveCard(cards_gather.rct.left + cards_gather.size() * cards_gather.offset, cards_gather.rct.top, cards_gather, false, false, 1, 100);
				cards_pack.removeCard(cards_pack.size() - 1);

				AddMoves(cards_pack, cards_gather, 1, 0, 0, 0, 0);
				
				cards_pack.clickable = true;
			}
		}
	}
	
	/**
	 * Shows a possible move without making it: the first face-up front card that fits the waste
	 * top, or else the stock's top card, is animated toward the waste with no target list and a
	 * 1000 duration. No list, score or undo entry changes here. The stock hint shares the 300 ms
	 * tap debounce; the pile hint does not.
	 */
	@Override
	public void HintHelp()
	{
		for (int i = 0; i < cards_plot.size(); i++)
		{
			if (!((CardList)cards_plot.get(i)).ismoovingcard() && ((CardList)cards_plot.get(i)).size() > 0)
			{
				final _CardClass cd = ((CardList)cards_plot.get(i)).get(0);
				if (cards_gather.size() > 0 && cd.GetVisible() == 1)
				{
					if (act._BE.AllCardsList.indexOf(((_CardClass)ListAccess.CardListHelper.elementFromEnd(cards_gather, 1, cards_gather)).cardText) == act._BE.AllCardsList.indexOf(cd.cardText) - 1 ||
							act._BE.AllCardsList.indexOf(((_CardClass)ListAccess.CardListHelper.elementFromEnd(cards_gather, 1, cards_gather)).cardText) == act._BE.AllCardsList.indexOf(cd.cardText) + 1 ||
							(((_CardClass)ListAccess.CardListHelper.elementFromEnd(cards_gather, 1, cards_gather)).cardText.equalsIgnoreCase("A") && cd.cardText.equalsIgnoreCase("K")) ||
							(((_CardClass)ListAccess.CardListHelper.elementFromEnd(cards_gather, 1, cards_gather)).cardText.equalsIgnoreCase("K") && cd.cardText.equalsIgnoreCase("A")))
					{
						cd.SetVisible(1, false);
						cd.MoveCard(cards_gather.rct.left + cards_gather.size() * cards_gather.offset, cards_gather.rct.top, null, false, false, 1, 1000);
						return;
					}
				}
			}
		}
		
		if (!cards_pack.ismoovingcard())
		{
			if (cards_pack.size() > 0)
			{
				if (!clickable) return;
				clickable = false;
				postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						clickable = true;
					}
				}, 300);
				((_CardClass)ListAccess.CardListHelper.elementFromEnd(cards_pack, 1, cards_pack)).MoveCard(cards_gather.rct.left + cards_gather.size() * cards_gather.offset, cards_gather.rct.top, null, false, false, 1, 1000);	
				cards_pack.clickable = true;
			}
		}
	}
	
	/**
	 * Restores a saved game. Plot and card sizes are recomputed for the current orientation and
	 * the three leaderboard ranks requested, then the stored Base64 stream is read back in the
	 * exact order SaveGame writes it, with ReSet(act) applied to each card read. Returns true only
	 * when a stored value exists and every read succeeds; on false, onAttachedToWindow deals a new
	 * game.
	 */
	@Override
	public Boolean LoadGame()
	{
		// Calls the base LoadSettings, not this class's override, so the three switches are not
		// reloaded here.
		super.LoadSettings();	
		
		if (act.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT)
		{
			plot_width = act._BE.ScreenWidth;
			plot_height = act._BE.ScreenHeight;
			plot_x = 0;
			plot_y = 0;
		} else
		{
			// Landscape uses four sixths of the screen width, starting one seventh in. Card width
			// is a tenth of plot_width after ten 0.5% gaps: plot_width 1280 gives gap 6, width
			// (1280 - 60) / 10 = 122 and height int(122 * 1.35) = 164.
			plot_width = act._BE.ScreenWidth * 4 / 6;
			plot_height = act._BE.ScreenHeight;
			plot_x = act._BE.ScreenWidth / 7;
			plot_y = 0;
		}
		card_width = (int)((plot_width - ((int)(plot_width * 0.005F)) * 10) / 10.0F);
		card_height = (int)(card_width * 1.35F);
		
		GetRank(TimeLeaderBoard);
		GetRank(ScoreLeaderBoard);
		GetRank(RandomWinsLeaderBoard);
		
		String base64 = SharedPref.instance().getValue(SaveLoadTag, "");
		if (base64 != "")
		{
			try
			{
				byte[] data = Base64.decode(base64, Base64.DEFAULT);
				ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
				
				// Fields are replaced as each object is read, so a failure partway leaves the
				// earlier ones already swapped in; initCards then rebuilds the board from scratch.
				cards_pack = (CardList)in.readObject();
				for (int i = 0; i < cards_pack.size(); i++)
				{
					cards_pack.get(i).ReSet(act);
				}
				cards_gather = (CardList)in.readObject();
				for (int i = 0; i < cards_gather.size(); i++)
				{
					cards_gather.get(i).ReSet(act);
				}

				cards_plot = (ArrayList)in.readObject();
				for (int i = 0; i < cards_plot.size(); i++)
				{
					for (int j = 0; j < ((CardList)cards_plot.get(i)).size(); j++)
					{
						((CardList)cards_plot.get(i)).get(j).ReSet(act);
					}					
				}
				
				undoList = (ArrayList)in.readObject();
				moves = in.readInt();
				score = in.readInt();
				time_game_start = in.readInt();
				cards_mode = in.readInt();
				iSTimedCurrentGame = in.readInt();
				bonus_points = in.readInt();
				CHALLENGE_GAME_TYPE = in.readInt();
				DDAY = in.readInt();
				DMONTH = in.readInt();
				DYEAR = in.readInt();

				in.close();
			} 
			catch(ClassNotFoundException e)
			{
				return false;
			}
			catch(ClassCastException e)
			{
				return false;
			}
			catch(OptionalDataException e)
			{
				return false;
			}
			catch(StreamCorruptedException e)
			{
				return false;
			}
			catch(IOException e)
			{
				return false;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Reads the three switches with defaults left-handed off, auto-move on and timed on, under the
	 * keys SaveSettings writes.
	 */
	@Override
	public void LoadSettings()
	{
		super.LoadSettings();
		setup_menu.get(0).value = SharedPref.instance().getValue("solitaiere_LeftHanded", 0);
		setup_menu.get(1).value = SharedPref.instance().getValue("solitaiere_AutoMove", 1);
		setup_menu.get(2).value = SharedPref.instance().getValue("solitaiere_TimerMode", 1);
	}
	
	/**
	 * After the base handling, item 4 undoes one move and item 3 shows a hint; isUndoClicked
	 * blocks a second undo while one is running.
	 */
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
	
	/**
	 * A new game is always a random deal (cards_mode 0) and goes through initCards like a first
	 * start.
	 */
	@Override
	public void NewGame()
	{
		super.NewGame();
		cards_mode = 0;
		initCards();
	}
	
	/**
	 * Rebinds card bitmaps for every card in the stock, the waste and each pile.
	 */
	@Override
	public void ReSetCardsBMPAfterLoad()
	{
		for (int i = 0; i < cards_pack.size(); i++)
		{
			cards_pack.get(i).ReSetBMP(act);
		}
		for (int i = 0; i < cards_gather.size(); i++)
		{
			cards_gather.get(i).ReSetBMP(act);
		}		
		for (int i = 0; i < cards_plot.size(); i++)
		{
			for (int j = 0; j < ((CardList)cards_plot.get(i)).size(); j++)
			{
				((CardList)cards_plot.get(i)).get(j).ReSetBMP(act);
			}
		}
	}	
	
	/**
	 * Recomputes the plot area and card size for the current orientation and repositions
	 * everything without changing pile contents: card sizes, pile rects, offsets and card
	 * positions are rebuilt with the same formulas as FillCards, and the stock and waste rects are
	 * moved. onAttachedToWindow calls it after loading a game and SetupMenuClick after the
	 * left-handed switch changes.
	 */
	@Override
	public void ReSetOrientation(boolean runuithread)
	{
		super.ReSetOrientation(runuithread);
		
		if (act.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT)
		{
			plot_width = act._BE.ScreenWidth;
			plot_height = act._BE.ScreenHeight;
			plot_x = 0;
			plot_y = 0;
		} else
		{
			plot_width = act._BE.ScreenWidth * 4 / 6;
			plot_height = act._BE.ScreenHeight;
			plot_x = act._BE.ScreenWidth / 7;
			plot_y = 0;
		}
		card_width = (int)((plot_width - ((int)(plot_width * 0.005F)) * 10) / 10.0F);
		card_height = (int)(card_width * 1.35F);
		
		int x, y;
		
		// Cards in the shared set and in the piles get the new size; the stock is moved and
		// resized below through ReSetNewPostition.
		for (int i = 0; i < _BitmapEngine.cards.size(); i++)
		{
			_BitmapEngine.cards.get(i).cardWidth = card_width;
			_BitmapEngine.cards.get(i).cardHeight = card_height;
		}
		
		for (int i = 0; i < cards_plot.size(); i++)
		{
			for (int j = 0; j < ((CardList)cards_plot.get(i)).size(); j++)
			{
				((CardList)cards_plot.get(i)).get(j).cardHeight = card_height;
				((CardList)cards_plot.get(i)).get(j).cardWidth = card_width;
			}
			
			if (this.IsLeftHanded() == 1)
			{
				x = plot_x + (int)(plot_height * 0.0025F);
				x = ListAccess.CardListHelper.mirroredPosition(cards_plot, 1, i, (int)(plot_width * 0.005F), x);
				x = ListAccess.CardListHelper.mirroredPosition(cards_plot, 1, i, card_width, x);
			} else
			{
				x = plot_x + (int)(plot_height * 0.0025F);
				x = x + (int)(plot_width * 0.005F) * i;
				x = x + card_width * i;
			}

			if (act.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT)
			{
				y = plot_y + (int)(plot_height * 0.07F);
				y = y + (int)(card_height * 0.6666666666666667F) * 3;
			} else
			{
				y = plot_y + (int)(plot_height * 0.07F);
				y = y + (int)(card_height * 0.6666666666666667F) * 2;
			}

			((CardList)cards_plot.get(i)).rct.set(x, y, x + card_width, y + card_height);

			((CardList)cards_plot.get(i)).offset = -(int)(card_height * 0.6666666666666667F);
			
			if (this.IsLeftHanded() == 1)
			{
				((CardList)cards_plot.get(i)).invisibleoffest = -(int)(card_width * 0.5F);
			} else
			{
				((CardList)cards_plot.get(i)).invisibleoffest = (int)(card_width * 0.5F);
			}
		}

		// Runs only after every pile rect and offset is set, because card positions are derived
		// from them.
		FixPlotCardPositions();
		int cx, cy;
		
		if (this.IsLeftHanded() == 0)
		{
			cx = plot_x;
			cx += (int)(plot_height * 0.0025F);
		} else
		{
			cx = plot_x + (int)(plot_height * 0.0025F);
			cx = cx + (int)(plot_width * 0.01F) * 6;
			cx = cx + card_width * 6;
		}
		
		cy = plot_y + ((CardList)cards_plot.get(0)).rct.bottom + card_height + (int)(plot_height * 0.025F);
		
		cards_pack.rct.set(cx, cy, cx + card_width, cy + card_height);
		
		cards_pack.ReSetNewPostition(cx, cy, card_width, card_height);
				
		if (this.IsLeftHanded() == 0)
		{
			cx = cards_pack.rct.right;
			cx += (int)(plot_width * 0.013F);
		} else
		{
			cx = plot_x + (int)(plot_height * 0.0025F);
		}
		
		if (this.IsLeftHanded() == 0)
		{
			cy = plot_y + ((CardList)cards_plot.get(0)).rct.bottom + card_height + (int)(plot_height * 0.025F);			
		} else
		{
			cy = plot_y + ((CardList)cards_plot.get(0)).rct.bottom + card_height + (int)(plot_height * 0.025F);
		}
		
		cards_gather.rct.set(cx, cy, cx + card_width, cy + card_height);
		cards_gather.offset = (int)(card_height * 0.06F);
	}
	
	/**
	 * Replaces any running timer with a new one and rebuilds the clock view. The clock is shown
	 * and ticks only when the current game was started timed and cards_mode is below 2; otherwise
	 * the new Timer is never scheduled.
	 */
	@Override
	public void ReSetTimer()
	{
		super.ReSetTimer();
		
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		
		if (timer_view != null)
		{
			if (timer_view.getVisibility() == View.VISIBLE)
			{
				this.removeView(timer_view);
				timer_view = null;
			}
		}
		
		if (iSTimedCurrentGame == 1 && cards_mode < 2)
		{
			timer_view = new _timerView(act);
			
			int width = 0;
			int height = 0;
						
			paint.setTypeface(_BitmapEngine.intfont);
						
			if (act.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT)
			{
				paint.setTextSize((int)(plot_width * 0.06F));
			} else
			{
				paint.setTextSize((int)(plot_width * 0.04F));
			}
						
			// The clock view is sized to fit the text "W00:00" at 6% of plot_width in portrait or
			// 4% in landscape, with height 1.3 times the text height, or 1.4 in landscape.
			paint.getTextBounds("W00:00", 0, 6, rct2);
			width = rct2.width();
			height = (int)(rct2.height() * 1.3F);

			if (act.getScreenOrientation() != Configuration.ORIENTATION_PORTRAIT)
			{
				height = (int)(rct2.height() * 1.4F);
			}

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
			int x = 0;
			// Portrait centres the clock 12 px from the top; landscape puts it at the top, right
			// of pile 9's rect, or pile 0's when left-handed, the same column onDraw uses for the
			// score boxes.
			if (act.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT)
			{
				lp.topMargin = 12;
				lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			} else
			{
				lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				
				_SerRect c = null;
				c = ((CardList)cards_plot.get(9)).rct;
				if (this.IsLeftHanded() == 1)
				{
					c = ((CardList)cards_plot.get(0)).rct;
				}
				x = c.right + (int)(plot_height * 0.01F);
				lp.leftMargin = x;			
			}
			
			this.addView(timer_view, lp);

			// First tick after 1 ms, then one per second. Each tick advances the clock and takes 1
			// from the score and 10 from the bonus, both floored at zero, on the UI thread, where
			// moves change the score too.
			timer.scheduleAtFixedRate(new TimerTask()
			{
				@Override
				public void run()
				{
					act.runOnUiThread(new Runnable() { @Override public void run() {
					time_game_start++;
					timer_view.time = time_game_start;
					
					score = Math.max(score - 1, 0);
					bonus_points = Math.max(bonus_points - 10, 0);
					
					try
					{
					timer_view.postInvalidate();
					postInvalidate();
					} catch (Throwable ex)
					{
						
					}
					}});
				}
			}, 1, 1000);
		}
	}
	
	@Override
	public void Restart()
	{
		super.Restart();
		// Unwinds every recorded move, one try each. Each undo also takes its 50-point penalty,
		// floored at zero.
		for (int i = undoList.size(); i > 0; i--)
		{
			UndoMoves();
		}
		// Back to -1, the start value initCards also uses.
		time_game_start = -1;
	}
	
	/**
	 * Serializes the whole game into one Base64 string under SaveLoadTag: the stock, waste, plot
	 * piles and undo list, then ten ints. LoadGame reads in this exact order, so any field added
	 * here must be added there at the same position. On an exception while writing, the error is
	 * printed and nothing is stored.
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
			os.writeInt(cards_mode);
			os.writeInt(iSTimedCurrentGame);
			os.writeInt(bonus_points);																	
			os.writeInt(CHALLENGE_GAME_TYPE);
			os.writeInt(DDAY);
			os.writeInt(DMONTH);
			os.writeInt(DYEAR);
			os.close();
			
			String base64 = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
			SharedPref.instance().setValue(SaveLoadTag, base64);
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Writes the three switches under the keys LoadSettings reads.
	 */
	@Override
	public void SaveSettings()
	{
		super.SaveSettings();
		SharedPref.instance().setValue("solitaiere_LeftHanded", setup_menu.get(0).value);
		SharedPref.instance().setValue("solitaiere_AutoMove", setup_menu.get(1).value);
		SharedPref.instance().setValue("solitaiere_TimerMode", setup_menu.get(2).value);
	}
	
	/**
	 * Switch 0 (left-handed) moves every pile, the stock and the waste at once; switch 2 (timed)
	 * only shows the next-game notice. Settings are saved after every change.
	 */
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
				SetAlert();
				break;
		}
		
		SaveSettings();
	}
	
	/**
	 * Reverses the latest recorded move. It runs only when moves is positive and equals the undo
	 * list size, and when both list ids resolve. Cards come back from the end of list2; a type 7
	 * list gets each at index 0, the pile front that Click and HintHelp use, and other lists at
	 * the end. Each undo takes the move's prize plus 50 from the score, floored at 0: score 400
	 * after a 100-point move becomes 250.
	 */
	@Override
	public void UndoMoves()
	{
		if (moves <= 0 || moves != undoList.size()) return;
		
		CardList list1 = GetListFromUID(((_UndoClass)ListAccess.CardListHelper.getFromEnd(undoList, 1)).fromList);
		CardList list2 = GetListFromUID(((_UndoClass)ListAccess.CardListHelper.getFromEnd(undoList, 1)).toList);
		if (list1 == null || list2 == null) return;
		
		// flip_fromlist 1 turns the source's last card face down first; every AddMoves call in
		// this class records 0.
		if (((_UndoClass)ListAccess.CardListHelper.getFromEnd(undoList, 1)).flip_fromlist == 1)
		{
			((_CardClass)ListAccess.CardListHelper.getFromEnd(list1, 1)).SetVisible(0, false);
		}		
		
		// reverse 0 moves cards one by one from the end, so a run of several comes back in
		// reversed order; reverse 1 takes them starting count places from the end, keeping their
		// order. Each card gets the visibility saved in old_visible.
		if (((_UndoClass)ListAccess.CardListHelper.getFromEnd(undoList, 1)).reverse == 0)
		{
			for (int i = 1; i <= ((_UndoClass)ListAccess.CardListHelper.getFromEnd(undoList, 1)).count; i++)
			{
				((_CardClass)ListAccess.CardListHelper.getFromEnd(list2, 1)).SetVisible(((_UndoClass)ListAccess.CardListHelper.getFromEnd(undoList, 1)).old_visible, false);
				if (list1.type != 7) list1.addCard((_CardClass)ListAccess.CardListHelper.getFromEnd(list2, 1)); else list1.addCard(0, (_CardClass)ListAccess.CardListHelper.getFromEnd(list2, 1));
				list2.removeCard(list2.size() - 1);				
			}
		} else //reverse
		{
			for (int i = ((_UndoClass)ListAccess.CardListHelper.getFromEnd(undoList, 1)).count; i>= 1; i--)
			{
				((_CardClass)ListAccess.CardListHelper.getFromEnd(list2, i)).SetVisible(((_UndoClass)ListAccess.CardListHelper.getFromEnd(undoList, 1)).old_visible, false);
				_CardClass cr = list2.get(list2.size() - i);
				list2.removeCard(list2.size() - i);
				if (list1.type != 7) list1.addCard(cr); else list1.addCard(0, cr);			
			}
		}
		
		score = Math.max(score - ((_UndoClass)ListAccess.CardListHelper.getFromEnd(undoList, 1)).score - 50, 0);
		undoList.remove(undoList.size() - 1);
		
		moves--;
		
		// Positions are recomputed because a returned card shifts the pile's indices, and
		// FlipFreeCard then turns the cards it covers face down again.
		FixPlotCardPositions();
		FlipFreeCard();
		
		invalidate();
	}
	
	/**
	 * Sets the save key, adds two menu items for five buttons, sets a challenge time of 100, adds
	 * the three switches with their defaults and the common settings, and takes a first plot size
	 * from the display's real metrics. Card size is derived later, in initCards, LoadGame or
	 * ReSetOrientation.
	 */
	@Override
	public void init(Context context)
	{
		super.init(context);
		
		SaveLoadTag = "tripeaks2";
		
		menu.btn_count = 5;
		menu.menu_items.add("i");
		menu.menu_items.add("e");
		
		Challenge_time = 100;
		
		setup_menu.add(new _SetupClass());
		((_SetupClass)ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).title = act.getString(R.string.LeftHanded);
		((_SetupClass)ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).vid = 1;
		((_SetupClass)ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).type = 2;
		((_SetupClass)ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).value = 0;

		setup_menu.add(new _SetupClass());
		((_SetupClass)ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).title = act.getString(R.string.AutoMove);
		((_SetupClass)ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).vid = 1;
		((_SetupClass)ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).type = 2;
		((_SetupClass)ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).value = 1;

		setup_menu.add(new _SetupClass());
		((_SetupClass)ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).title = act.getString(R.string.TimedGame);
		((_SetupClass)ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).vid = 1;
		((_SetupClass)ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).type = 2;
		((_SetupClass)ListAccess.CardListHelper.getFromEnd(setup_menu, 1)).value = 1;
				
		AddCommonSettings();
		
		DisplayMetrics metrics = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		
		if (act.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT)
		{
			plot_width = metrics.widthPixels;
			plot_height = metrics.heightPixels;
			plot_x = 0;
			plot_y = 0;
		} else
		{
			plot_width = metrics.widthPixels * 4 / 6;
			plot_height = metrics.heightPixels;
			plot_x = metrics.widthPixels / 7;
			plot_y = 0;
		}
		
		invalidate();
	}
	
	/**
	 * Starts a new deal: score, moves, undo history and the win flag are reset, the game is
	 * counted in statistics, a "q" menu item is dropped if present, cards are sized, the old timer
	 * is stopped, FillCards builds the board and a background thread deals.
	 */
	@Override
	public void initCards()
	{
		super.initCards();
		// Stays false until the dealing thread finishes, so taps on pile front cards and on the
		// stock return early while cards are dealt.
		clickable = false;
		
		score = 0;
		undoList.clear();
		moves = 0;
		GotoWin = false;
		
		act.Inc_Stat_Field(GameIndex, "TOTALGAMES");
		if (cards_mode == 0) act.Inc_Stat_Field(GameIndex, "RANDOM_STARTED");
		
		if (menu.menu_items.indexOf("q") > -1)
		{
			menu.menu_items.remove(menu.menu_items.indexOf("q"));
			menu.btn_count = 5;
			menu.invalidate();
		}
		
		// plot_width 1080 gives a gap of 5, width (1080 - 50) / 10 = 103 and height int(103 *
		// 1.35) = 139.
		card_width = (int)((plot_width - ((int)(plot_width * 0.005F)) * 10) / 10.0F);
		card_height = (int)(card_width * 1.35F);
		
		// -1 so the first timer tick, 1 ms after scheduling, brings the clock to 0.
		time_game_start = -1;
		
		// The timed switch is copied here; ReSetTimer and the time records in CheckWin use this
		// copy for the whole game.
		iSTimedCurrentGame = this.IsTimedGame();
		
		if (timer != null)
		{
			if (timer_view != null)
			{
				if (timer_view.getVisibility() == View.VISIBLE)
				{
					timer_view.time = 0;
					timer_view.invalidate();
				}
			}
			timer.cancel();
			timer = null;
		}
		
		FillCards();
		
		(new Thread(new Runnable()
        {
            public void run() {
				// Deals 28 cards from the stock top in passes over the ten piles, each pass adding
				// one card to every pile still allowed to grow. Piles 1, 4 and 7 stop at 3, piles
				// 2, 5 and 8 at 2 and pile 9 at 1. Passes add 10, 9, 6 and 3 cards, totalling 28,
				// which leaves the sizes FixPlotCardPositions expects.
				int total_cards = 28;
				while (total_cards > 0)
				{					
					for (int p = 0; p < getCardsPlot(__GameTriPeaks.this).size(); p++)
					{
						if (p != 9 || ((CardList)getCardsPlot(__GameTriPeaks.this).get(p)).size() != 1)
						{
							if (p != 2 || ((CardList)getCardsPlot(__GameTriPeaks.this).get(p)).size() != 2)
							{
								if (p != 5 || ((CardList)getCardsPlot(__GameTriPeaks.this).get(p)).size() != 2)
								{
									if (p != 8 || ((CardList)getCardsPlot(__GameTriPeaks.this).get(p)).size() != 2)
									{
										if (p != 9 || ((CardList)getCardsPlot(__GameTriPeaks.this).get(p)).size() != 2)
										{
											// Piles 0, 3 and 6 have no cap in these tests; they
											// end at 4 only because the count reaches 0 during the
											// fourth pass, so changing 28 changes their size.
											if (p == 0 || p == 3 || p == 6 || ((CardList)getCardsPlot(__GameTriPeaks.this).get(p)).size() != 3)
											{
												int cx = 0;
												int cy = 0;
												cx = ((CardList)getCardsPlot(__GameTriPeaks.this).get(p)).rct.left;
												cx = cx + ((CardList)getCardsPlot(__GameTriPeaks.this).get(p)).invisibleoffest;
												cy = ((CardList)getCardsPlot(__GameTriPeaks.this).get(p)).rct.bottom;
												cy = cy + ((CardList)getCardsPlot(__GameTriPeaks.this).get(p)).size() * ((CardList)getCardsPlot(__GameTriPeaks.this).get(p)).offset;

												_CardClass tmpcd = null;
												tmpcd = getCardsPack(__GameTriPeaks.this).get(getCardsPack(__GameTriPeaks.this).size() - 1);
												getCardsPack(__GameTriPeaks.this).removeCard(getCardsPack(__GameTriPeaks.this).size() - 1);

												// Each dealt card goes face down and is appended, so
												// a pile's first-dealt card is its front.
												tmpcd.tempvisible = 0;
												tmpcd.SetVisible(0, false);
												((CardList)getCardsPlot(__GameTriPeaks.this).get(p)).addCard(tmpcd);
												total_cards--;									
											}											
										}
									}
								}
							}
						}
					}
				}
				
				// Each pile's front card is turned face up, then one stock card starts the waste.
				for (int p = 0; p < getCardsPlot(__GameTriPeaks.this).size(); p++)
				{
					((CardList)getCardsPlot(__GameTriPeaks.this).get(p)).get(0).SetVisible(1, false);
				}
				_CardClass t = getCardsPack(__GameTriPeaks.this).get(getCardsPack(__GameTriPeaks.this).size() - 1);
				getCardsGather(__GameTriPeaks.this).addCard(t);
				getCardsPack(__GameTriPeaks.this).removeCard(getCardsPack(__GameTriPeaks.this).size() - 1);
								
				clickable = true;
				
				// The bonus starts at 5000 and each timer tick takes 10, so it reaches 0 after 500
				// seconds.
				bonus_points = 5000;
				
				act.MovingCards.clear(); 
				
				time_game_start = -1;
				
				// The timer is rebuilt on the UI thread once dealing is done.
				GameActivity.ExecCodeUI(new GameActivity.ExecCode(){
						@Override
						public void exec()
						{
						ReSetTimer();
						}
					});					
            }
		})).start();
	}
	
	/**
	 * Switches are loaded and leaderboard ids set before any game state, because LoadGame requests
	 * ranks for those ids. A stored game that loads is re-laid out for the current screen and its
	 * timer restarted; otherwise a new deal starts.
	 */
	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		LoadSettings();
		TimeLeaderBoard = "YOUR_TIME_LEADERBOARD_ID";
		ScoreLeaderBoard = "YOUR_SCORE_LEADERBOARD_ID";
		RandomWinsLeaderBoard = "YOUR_RANDOM_WINS_LEADERBOARD_ID";
		
		if (SharedPref.instance().getValue(SaveLoadTag, "") != "")
		{
			if (this.LoadGame())
			{
				ReSetOrientation(true);
				ReSetTimer();
			} else
			{
				initCards();
			}
		} else
		{
			initCards();
		}
		AfterAttachtoScreen();
	}
	
	@Override
	public void onDetachedFromWindow()
	{
		// The game is saved each time the view leaves the window, before the base detach runs.
		SaveGame();
		super.onDetachedFromWindow();
	}
	
	/**
	 * Draws, in order, the score box, the bonus box in timed mode, the moves box when cards_mode
	 * is below 2, the stock, the waste fan and the plot piles. Any exception while drawing ends
	 * the frame early and is not reported.
	 */
	@Override
	public void onDraw(Canvas canvas)
	{
		
		if (canvas == null)
		{
			return;
		}
		
		if (isInEditMode())
		{
			super.onDraw(canvas);
		} else
		{
			super.onDraw(canvas);
			try
			{
				//draw UI
				
				int height = 0;

				paint.setTypeface(_BitmapEngine.intfont);

				// Each box is measured with a five-digit placeholder so its width does not change
				// as the number grows; the real value is drawn right-aligned inside it.
				String text = act.getString(R.string.score) + ": " + "00000";

				if (act.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT)
				{
					paint.setTextSize((int)(plot_width * 0.045F));
				} else
				{
					paint.setTextSize((int)(plot_width * 0.033F));
				}

				paint.getTextBounds(text, 0, text.length(), rct2);

				rctf.set(rct2);
				
				int y = 0;
				
				// In landscape the boxes stack right of pile 9's rect, or pile 0's when
				// left-handed; portrait puts score and bonus at top-left and moves at top-right.
				_SerRect c = null;
				c = ((CardList)cards_plot.get(9)).rct;
				if (this.IsLeftHanded() == 1)
				{
					c = ((CardList)cards_plot.get(0)).rct;
				}
				
				if (act.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT)
				{					
					y = 15;
					rctf.left = plot_x + (int)(plot_height * 0.005F);
					rctf.top = plot_y + y + (int)(plot_width * 0.005F);
				} else
				{
					rctf.left = c.right + (int)(plot_height * 0.01F);
					rctf.top = c.top + (int)(plot_height * 0.04F);
				}
				
				rctf.right = rctf.left + (Math.abs(rct2.width())) + (int)(rct2.height() * 0.4F);
				rctf.bottom = rctf.top + (Math.abs(rct2.height())) + (int)(rct2.height() * 0.5F);

				height = (int)rctf.height();
			
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(Color.argb(170, 255, 255, 255));
				canvas.drawRoundRect(rctf, rctf.height() * 0.2F, rctf.height() * 0.2F, paint);
				
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(Color.argb(170, 10, 10, 10));
				paint.setStrokeWidth((Math.min(rct.width(), rct.height()) * 0.003F));
				canvas.drawRoundRect(rctf, rctf.height() * 0.2F, rctf.height() * 0.2F, paint);
				
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(Color.argb(170, 10, 10, 10));

				text = act.getString(R.string.score) + ":";

				paint.getTextBounds(text, 0, text.length(), rct2);
				//WRITE						
				canvas.drawText(text, rctf.left + (rctf.width() * 0.03F), rctf.top + (rctf.height() / 2.0F) + (rct2.height() / 2), paint);

				text = Integer.toString(score);

				paint.getTextBounds(text, 0, text.length(), rct2);

				canvas.drawText(text, rctf.right - rctf.width() * 0.05F - rct2.width(), rctf.top + (rctf.height() / 2.0F) + (rct2.height() / 2), paint);
				
				if (IsTimedGame() == 1)
				{					
					text = act.getString(R.string.bonus);
					text = text + ": " + "00000";
					paint.getTextBounds(text, 0, text.length(), rct2);
					rctf.set(rct2);
					
					if (act.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT)
					{
						rctf.left = plot_x + (int)(plot_height * 0.005F);
						rctf.top = plot_y + y + rct2.height() + (int)(plot_width * 0.022F);
					} else
					{
						rctf.left = c.right + (int)(plot_height * 0.01F);
						rctf.top = c.top + (int)(plot_height * 0.04F) + height + (int)(plot_width * 0.006F);
					}
					
					rctf.right = rctf.left + (Math.abs(rct2.width())) + (int)(rct2.height() * 0.4F);
					rctf.bottom = rctf.top + (Math.abs(rct2.height())) + (int)(rct2.height() * 0.5F);
					
					// height sums the box heights so the landscape moves box stacks below both the
					// score and bonus boxes.
					height = height + (int)rctf.height();
					
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(Color.argb(170, 255, 255, 255));
					canvas.drawRoundRect(rctf, rctf.height() * 0.2F, rctf.height() * 0.2F, paint);
					
					paint.setStyle(Paint.Style.STROKE);
					paint.setColor(Color.argb(170, 10, 10, 10));
					paint.setStrokeWidth((Math.min(rct.width(), rct.height()) * 0.003F));
					canvas.drawRoundRect(rctf, rctf.height() * 0.2F, rctf.height() * 0.2F, paint);
					
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(Color.argb(170, 10, 10, 10));
					//Bonus
					text = act.getString(R.string.bonus) + ":";
					paint.getTextBounds(text, 0, text.length(), rct2);
					//WRITE
					canvas.drawText(text, rctf.left + (rctf.width() * 0.03F), rctf.top + (rctf.height() / 2.0F) + (rct2.height() / 2), paint);

					text = Integer.toString(bonus_points);

					paint.getTextBounds(text, 0, text.length(), rct2);
					//WRITE
					canvas.drawText(text, rctf.right - rctf.width() * 0.05F - rct2.width(), rctf.top + (rctf.height() / 2.0F) + (rct2.height() / 2), paint);
				}
								
				if (cards_mode < 2)
				{
					text = act.getString(R.string.moves) + ": " + "000";
					paint.getTextBounds(text, 0, text.length(), rct2);
					rctf.set(rct2);
					
					if (act.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT)
					{							
						rctf.left = plot_x + plot_width - (rct2.width() + (int)(rct2.height() * 0.4F));
						rctf.top = plot_y + y + (int)(plot_width * 0.005F);
					} else
					{
						rctf.left = c.right + (int)(plot_height * 0.01F);
						rctf.top = c.top + (int)(plot_height * 0.04F) + height + (int)(plot_width * 0.006F)*2;
					}
					
					rctf.right = rctf.left + (Math.abs(rct2.width())) + (int)(rct2.height() * 0.4F);
					rctf.bottom = rctf.top + (Math.abs(rct2.height())) + (int)(rct2.height() * 0.5F);
					
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(Color.argb(170, 255, 255, 255));
					canvas.drawRoundRect(rctf, rctf.height() * 0.2F, rctf.height() * 0.2F, paint);
					
					paint.setStyle(Paint.Style.STROKE);
					paint.setColor(Color.argb(170, 10, 10, 10));
					paint.setStrokeWidth((Math.min(rct.width(), rct.height()) * 0.003F));
					canvas.drawRoundRect(rctf, rctf.height() * 0.2F, rctf.height() * 0.2F, paint);
					
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(Color.argb(170, 10, 10, 10));
					//Moves
					text = act.getString(R.string.moves) + ":";
					paint.getTextBounds(text, 0, text.length(), rct2);
					//WRITE
					canvas.drawText(text, rctf.left + (rctf.width() * 0.03F), (int)(rctf.top + (rctf.height() / 2.0F) + (rct2.height() / 2)), paint);
					//Counter

					text = Integer.toString(moves);

					paint.getTextBounds(text, 0, text.length(), rct2);
					//WRITE
					canvas.drawText(text, rctf.right - rctf.width() * 0.04F - rct2.width(), rctf.top + (rctf.height() / 2.0F) + (rct2.height() / 2), paint);
				}
// Рисование	
				cards_pack.rct.setTo(rctf);
				
				paint.setStyle(Paint.Style.FILL);
				// Under 30 cards the stock gets one offset layer per card, drawn from the deepest
				// up, dis apart: a 120-wide stock gives 120 / 10 / 24 = 0.5 px per card, so with
				// 20 cards the deepest layer shifts 9.5 px down and sideways, left when
				// left-handed. Grey shades rise by 1 per layer from 150.
				if (cards_pack.size() < 30)
				{
					float dis = cards_pack.rct.width() / 10 / 24.0F;
					
					for (int i = cards_pack.size() - 1; i >= 0; i--)
					{
						paint.setColor(Color.argb(255, 150 + i, 150 + i, 150 + i));
						rctf2.set(rctf);

						if (this.IsLeftHanded() == 1)
						{
							rctf2.right = rctf2.right - (i * dis);
						} else
						{
							rctf2.right = rctf2.right + (i * dis);
						}

						rctf2.bottom = rctf2.bottom + (i * dis);
						if (this.IsLeftHanded() == 1)
						{
							rctf2.left = rctf2.left - (i * dis);
						} else
						{
							rctf2.left = rctf2.left + (i * dis);
						}
						rctf2.top = rctf2.top + (i * dis);
						
						paint.setColor(Color.argb(255, 150 + i, 150 + i, 150 + i));
						canvas.drawRoundRect(rctf2, rctf2.width() * 0.1F, rctf2.width() * 0.1F, paint);
						paint.setColor(Color.argb(255, 100 + i, 100 + i, 100 + i));
						canvas.drawLine(rctf2.left, rctf2.top + rctf2.height() * 0.05F, rctf2.left, rctf2.bottom - rctf2.height() * 0.05F, paint);
						paint.setColor(Color.argb(255, 200 + i, 200 + i, 200 + i));
						canvas.drawLine(rctf2.left + rctf2.width() * 0.05F, rctf2.bottom, rctf2.right - rctf2.width() * 0.05F, rctf2.bottom, paint);
					}
				}
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(Color.argb(170, 255, 255, 255));
				canvas.drawRoundRect(rctf, rctf.width() * 0.1F, rctf.width() * 0.1F, paint);
				
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(Color.argb(100, 10, 10, 10));
				paint.setStrokeWidth((Math.min(rct.width(), rct.height()) * 0.003F));
				canvas.drawRoundRect(rctf, rctf.width() * 0.1F, rctf.width() * 0.1F, paint);
				
				// The top card back gets its flag true only when one card remains; an empty stock
				// shows the "r" glyph of the card font instead.
				if (cards_pack.size() > 0)
				{
					if (cards_pack.size() == 1)
					{
						act._BE.DrawCardBack(canvas, rctf, cards_pack.get(cards_pack.size() - 1), true);
					} else 
					{
						act._BE.DrawCardBack(canvas, rctf, cards_pack.get(cards_pack.size() - 1), false);
					}
				} else
				{
					paint.setTypeface(_BitmapEngine.font);
					paint.setStyle(Paint.Style.FILL);
					paint.setTextSize(rctf.width() * 1.0F);
					paint.getTextBounds("r", 0, "r".length(), rct2);
					paint.setColor(Color.argb(100, 10, 10, 10));
					canvas.drawText("r", rctf.left + (rctf.width() / 2) - rct2.width() / 2, rctf.bottom - ((rctf.height() / 2.0F) - rct2.height() / 2), paint);
					paint.setTypeface(null);
				}
				paint.setTypeface(_BitmapEngine.font);
				rctf.set(cards_gather.rct.left, cards_gather.rct.top, cards_gather.rct.right, cards_gather.rct.bottom);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(Color.argb(170, 255, 255, 255));
				canvas.drawRoundRect(rctf, rctf.width() * 0.03F, rctf.width() * 0.03F, paint);
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(Color.argb(100, 10, 10, 10));
				paint.setStrokeWidth((Math.min(rct.width(), rct.height()) * 0.003F));
				canvas.drawRoundRect(rctf, rctf.width() * 0.03F, rctf.width() * 0.03F, paint);
				paint.setStyle(Paint.Style.FILL);
				paint.setTextSize(rctf.width() * 0.74F);
				paint.setColor(Color.argb(100, 10, 10, 10));
				// Waste cards are drawn oldest first, each offset steps to the right, so the top
				// card is drawn last and fully visible.
				for (int i = 0; i < cards_gather.size(); i++)
				{
					if (cards_gather.size() > 0)
					{
						rct.set(cards_gather.rct.left + cards_gather.offset * i, cards_gather.rct.top, cards_gather.rct.right + cards_gather.offset * i, cards_gather.rct.bottom);
						act._BE.DrawCard(canvas, rct, cards_gather.get(i), true);						
					}					
				}
				paint.setTypeface(null);
				//------------------ALL CARDS---------------------
				
				for (int i = 0; i < cards_plot.size(); i++)
				{
					if (((CardList)cards_plot.get(i)).size() != 0)
					{
						
						// Piles are drawn from their last card down to index 0, so front cards
						// cover those nearer the peak; cards with disabled 1 are skipped.
						for (int j = ((CardList)cards_plot.get(i)).size() - 1; j >= 0; j--)
						{
							
							rct.set(((CardList)cards_plot.get(i)).get(j).cardX, ((CardList)cards_plot.get(i)).get(j).cardY, ((CardList)cards_plot.get(i)).get(j).cardX + ((CardList)cards_plot.get(i)).get(j).cardWidth, ((CardList)cards_plot.get(i)).get(j).cardY + ((CardList)cards_plot.get(i)).get(j).cardHeight);
							if (((CardList)cards_plot.get(i)).get(j).disabled != 1)
							{
								if (((CardList)cards_plot.get(i)).get(j).GetVisible() == 1)
								{
									act._BE.DrawCard(canvas, rct, ((CardList)cards_plot.get(i)).get(j), true);
								} else
								{
									act._BE.DrawCardBack(canvas, rct, ((CardList)cards_plot.get(i)).get(j), true);
								}
							}
						}						
					}
				}

			} catch (Exception ex)
			{
				
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key is consumed here and never reaches the base handler.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}	
}
