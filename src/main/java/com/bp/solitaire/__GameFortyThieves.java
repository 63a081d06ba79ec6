package com.bp.solitaire;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.KeyEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Two decks. Ten columns of four face-up cards, a stock turned one card at a time onto the waste
 * with no redeal, and eight foundations built up by suit. Columns build down by suit, one card at
 * a time; any card may fill an empty column.
 */
public class __GameFortyThieves extends __GameLayout
{
	private ArrayList<CardList> cards_gather=new ArrayList<CardList>(); //8 foundations
	private ArrayList<CardList> cards_plot=new ArrayList<CardList>(); //10 columns
	private CardList cards_pack=new CardList(3,0); //stock
	private CardList cards_pack_flipped=new CardList(4,2); //waste

	/**
	 * Set in ReSetTimer. In landscape the score box is drawn this far below the top row so the
	 * timer fits above it.
	 */
	private int timer_height=0;

	public __GameFortyThieves(Context context)
	{
		super(context);
		init(context);
	}

	/**
	 * Every move is one card from the top of fromlist to the top of tolist. A card sent home
	 * scores 10 and a waste card built on a column 5. A card turned from the stock goes back face
	 * down on undo.
	 */
	private void AddMoves(CardList fromlist, CardList tolist)
	{
		_UndoClass u=new _UndoClass();
		u.fromList=fromlist.uId;
		u.toList=tolist.uId;
		u.count=1;
		u.old_visible=fromlist==cards_pack ? 0 : 1;
		if(tolist.type==1) u.score=10;
		else if(fromlist==cards_pack_flipped) u.score=5;
		undoList.add(u);
		score+=u.score;
		moves++;
		CheckWin();
	}

	private ArrayList<CardList> AllPiles()
	{
		ArrayList<CardList> piles=new ArrayList<CardList>(cards_plot);
		piles.addAll(cards_gather);
		piles.add(cards_pack);
		piles.add(cards_pack_flipped);
		return piles;
	}

	/**
	 * Foundations take an ace when empty, then the next rank of their suit. Columns take any card
	 * when empty, then the rank below of their suit.
	 */
	private boolean Fits(CardList to, _CardClass c)
	{
		int rank=act._BE.AllCardsList.indexOf(c.cardText);
		if(to.size()==0) return to.type==2 || rank==0;
		_CardClass top=to.get(to.size()-1);
		return top.cardType==c.cardType && act._BE.AllCardsList.indexOf(top.cardText)==rank+(to.type==1 ? -1 : 1);
	}

	/**
	 * Where the top card of from may go: a foundation first, then a column with cards, then an
	 * empty column unless the card is alone in its column. Null when nothing fits.
	 */
	private CardList FindTarget(CardList from)
	{
		_CardClass c=from.get(from.size()-1);
		for(CardList gather:cards_gather)
		{
			if(Fits(gather,c)) return gather;
		}
		CardList empty=null;
		for(CardList plot:cards_plot)
		{
			if(plot==from) continue;
			if(plot.size()>0 && Fits(plot,c)) return plot;
			if(plot.size()==0 && empty==null) empty=plot;
		}
		if(from.type==2 && from.size()==1) return null;
		return empty;
	}

	/**
	 * Animates the top card of from onto to. A hint only shows the way: the card has no new owner
	 * and no move is recorded.
	 */
	private void MoveTop(CardList from, CardList to, boolean hint)
	{
		_CardClass c=from.get(from.size()-1);
		int y=to.rct.top;
		if(to.type==2 && to.size()>0) y=to.get(to.size()-1).cardRect.top+to.offset;
		if(hint)
		{
			c.MoveCard(to.rct.left,y,null,false,false,1,1000);
			return;
		}
		c.MoveCard(to.rct.left,y,to,false,false,1,300);
		from.removeCard(from.size()-1);
		AddMoves(from,to);
	}

	private void PlayTop(CardList from)
	{
		CardList to=FindTarget(from);
		if(to==null) from.get(from.size()-1).Shake();
		else MoveTop(from,to,false);
	}

	/**
	 * Play area and card size for the current orientation: ten card slots across.
	 */
	private void SetPlot()
	{
		boolean portrait=act.getScreenOrientation()==Configuration.ORIENTATION_PORTRAIT;
		plot_height=act._BE.ScreenHeight;
		plot_y=0;
		if(portrait)
		{
			plot_width=act._BE.ScreenWidth;
			plot_x=0;
		}else{
			plot_width=(act._BE.ScreenWidth*4)/6;
			plot_x=act._BE.ScreenWidth/6;
		}
		card_width=(int)(plot_width/10.7f);
		card_height=(int)(card_width*(portrait ? 1.35f : 1.28f));
		if(card_height>plot_height/5)
		{
			card_height=plot_height/5;
			card_width=(int)(card_height/1.35f);
		}
	}

	/**
	 * Left to right: foundations in slots 0-7, waste in 8, stock in 9, mirrored when left-handed.
	 * The columns fill the ten slots below.
	 */
	private int SlotX(int slot)
	{
		if(IsLeftHanded()==1) slot=9-slot;
		return plot_x+(int)(slot*plot_width/10f)+(int)((plot_width/10f-card_width)/2);
	}

	private void SetPositions()
	{
		boolean portrait=act.getScreenOrientation()==Configuration.ORIENTATION_PORTRAIT;
		int sy=plot_y+(int)(plot_height*(portrait ? 0.065f : 0.015f));
		for(int i=0;i<cards_gather.size();i++)
		{
			cards_gather.get(i).ReSetNewPostition(SlotX(i),sy,card_width,card_height);
		}
		cards_pack_flipped.ReSetNewPostition(SlotX(8),sy,card_width,card_height);
		cards_pack.ReSetNewPostition(SlotX(9),sy,card_width,card_height);
		sy=cards_pack.rct.bottom+(int)(plot_height*0.02f);
		for(int i=0;i<cards_plot.size();i++)
		{
			cards_plot.get(i).offset=(int)(card_height*(portrait ? 0.3f : 0.25f));
			cards_plot.get(i).ReSetNewPostition(SlotX(i),sy,card_width,card_height);
		}
	}

	/**
	 * New piles (new UUIDs) and 104 cards: the engine's deck cloned twice, shuffled into the stock.
	 */
	private void FillCards()
	{
		cards_gather=new ArrayList<CardList>();
		cards_plot=new ArrayList<CardList>();
		for(int i=0;i<8;i++) cards_gather.add(new CardList(1,0));
		for(int i=0;i<10;i++) cards_plot.add(new CardList(2,1));
		cards_pack=new CardList(3,0);
		cards_pack_flipped=new CardList(4,2);

		CardList allcards=new CardList(0,0);
		for(int d=0;d<2;d++)
		{
			for(int i=0;i<_BitmapEngine.cards.size();i++)
			{
				_CardClass c=_CardClass.cloneCard(_BitmapEngine.cards.get(i),act);
				c.cardWidth=card_width;
				c.cardHeight=card_height;
				c.SetVisible(0,false);
				allcards.add(c);
			}
		}
		Collections.shuffle(allcards);
		cards_pack.addAllCard(allcards);
		SetPositions();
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

	/**
	 * A drag starts only from the top card of a column or from the waste, so one card moves at a
	 * time. Foundations keep their cards.
	 */
	@Override
	public void CheckAndDragDown(int x, int y)
	{
		if(act.MovingCards.size()>0) return;
		CardList from=null;
		for(CardList plot:cards_plot)
		{
			if(plot.size()>0 && plot.rct.contains(x,y) && plot.GetClickedCard(x,y,card_width,card_height)==plot.get(plot.size()-1)) from=plot;
		}
		if(cards_pack_flipped.size()>0 && cards_pack_flipped.rct.contains(x,y)) from=cards_pack_flipped;
		if(from==null) return;
		CardList dlist=from.GetDragList(x,y,card_width,card_height);
		dragcards=new _DragCards(act,dlist,card_width,card_height,0);
		dragcards.setX(dlist.rct.left-(card_width*0.1f));
		dragcards.setY(dlist.rct.top-(card_width*0.1f));
		dragcards._owner=from;
		addView(dragcards);
	}

	@Override
	public void CheckAndDragUP(int x, int y)
	{
		_CardClass c=dragcards._cards.get(0);
		ArrayList<CardList> targets=new ArrayList<CardList>(cards_gather);
		targets.addAll(cards_plot);
		for(CardList to:targets)
		{
			if(to!=dragcards._owner && to.rct.contains(x,y) && Fits(to,c))
			{
				to.addCard(c);
				AddMoves(dragcards._owner,to);
				dragcards._cards.clear();
				dragcards.Remove();
				removeView(dragcards);
				dragcards=null;
				return;
			}
		}
	}

	/**
	 * Three tap sites: the waste and the top card of a column play to the first place they fit
	 * (with auto move on), the stock turns its top card onto the waste.
	 */
	@Override
	public void Click(int x, int y)
	{
		if(act.MovingCards.size()>0) return;

		if(IsAutoMove()==1 && cards_pack_flipped.size()>0 && cards_pack_flipped.rct.contains(x,y))
		{
			clickable=false;
			postDelayed(new EnableClickRunnable(this),300);
			PlayTop(cards_pack_flipped);
			return;
		}

		for(CardList plot:cards_plot)
		{
			if(IsAutoMove()==1 && plot.size()>0 && plot.rct.contains(x,y))
			{
				if(plot.GetClickedCard(x,y,card_width,card_height)!=plot.get(plot.size()-1)) return;
				clickable=false;
				postDelayed(new EnableClickRunnable(this),300);
				PlayTop(plot);
				return;
			}
		}

		if(cards_pack.size()>0 && cards_pack.rct.contains(x,y))
		{
			clickable=false;
			postDelayed(new EnableClickRunnable(this),300);
			MoveTop(cards_pack,cards_pack_flipped,false);
		}
	}

	/**
	 * Won with all 104 cards home. GotoWin makes the win run once.
	 */
	@Override
	public Boolean CheckWin()
	{
		invalidate();
		int _count=0;
		for(CardList gather:cards_gather)
		{
			_count+=gather.size();
		}
		if(_count<104 || GotoWin) return false;
		GotoWin=true;

		// A timed win over 30 seconds gets 700000 divided by the seconds taken.
		GameActivity.ExecCodeUI(new __GameFortyThievesEndGameExec(this,RecordWin(iSTimedCurrentGame==1 && time_game_start>30 ? 700000/time_game_start : 0,30)));
		return true;
	}

	@Override
	public void ClearSavedGame()
	{
		try{
			SharedPref.instance().removeValue(SaveLoadTag);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Shows the first move Click would make, from the waste or a column.
	 */
	@Override
	public void HintHelp()
	{
		if(act.MovingCards.size()>0) return;
		ArrayList<CardList> sources=new ArrayList<CardList>(cards_plot);
		sources.add(0,cards_pack_flipped);
		for(CardList from:sources)
		{
			CardList to=from.size()>0 ? FindTarget(from) : null;
			if(to!=null)
			{
				MoveTop(from,to,true);
				return;
			}
		}
	}

	/**
	 * Piles are read in the order SaveGame writes them. Any failure returns false and a new game
	 * is dealt instead.
	 */
	@Override
	public Boolean LoadGame()
	{
		try{
			ObjectInputStream os=new ObjectInputStream(new ByteArrayInputStream(Base64.decode(SharedPref.instance().getValue(SaveLoadTag,""),Base64.DEFAULT)));
			cards_pack=(CardList)os.readObject();
			cards_pack_flipped=(CardList)os.readObject();
			cards_gather=(ArrayList<CardList>)os.readObject();
			cards_plot=(ArrayList<CardList>)os.readObject();
			undoList=(ArrayList)os.readObject();
			moves=os.readInt();
			score=os.readInt();
			time_game_start=os.readInt();
			iSTimedCurrentGame=os.readInt();
			CHALLENGE_GAME_TYPE=os.readInt();
			DDAY=os.readInt();
			DMONTH=os.readInt();
			DYEAR=os.readInt();
			os.close();
		}catch(Exception e){
			return false;
		}
		for(CardList pile:AllPiles())
		{
			for(_CardClass card:pile) card.ReSet(act);
		}
		GetRank(TimeLeaderBoard);
		GetRank(ScoreLeaderBoard);
		GetRank(RandomWinsLeaderBoard);
		return true;
	}

	@Override
	public void LoadSettings()
	{
		super.LoadSettings();
		setup_menu.get(0).value=SharedPref.instance().getValue("solitaiere_LeftHanded",0);
		setup_menu.get(1).value=SharedPref.instance().getValue("solitaiere_AutoMove",1);
		setup_menu.get(2).value=SharedPref.instance().getValue("solitaiere_TimerMode",1);
	}

	@Override
	public void MenuClick(int Id)
	{
		super.MenuClick(Id);
		switch(Id)
		{
			case 3:
				HintHelp();
				break;
			case 4:
				// isUndoClicked blocks a second undo from starting while one is running.
				if(act.isUndoClicked) return;
				act.isUndoClicked=true;
				UndoMoves();
				act.isUndoClicked=false;
				break;
		}
	}

	@Override
	public void NewGame()
	{
		super.NewGame();
		initCards();
	}

	@Override
	public void ReSetCardsBMPAfterLoad()
	{
		for(CardList pile:AllPiles())
		{
			for(_CardClass card:pile) card.ReSetBMP(act);
		}
	}

	@Override
	public void ReSetOrientation(boolean fixmenu)
	{
		super.ReSetOrientation(fixmenu);
		SetPlot();
		SetPositions();
	}

	/**
	 * The timer view exists only in a timed game; its task also takes a point off the score every
	 * ten seconds.
	 */
	@Override
	public void ReSetTimer()
	{
		super.ReSetTimer();
		timer_height=ReSetTimerView(RightPile().right);
		if(timer!=null) timer.scheduleAtFixedRate(new __GameFortyThievesTimerTask(this),1,1000);
	}

	/**
	 * The pile at the right end of the top row; the landscape timer, score and moves sit right of it.
	 */
	private _SerRect RightPile()
	{
		return IsLeftHanded()==1 ? cards_gather.get(0).rct : cards_pack.rct;
	}

	@Override
	public void Restart()
	{
		super.Restart();
		for(int i=undoList.size();i>0;i--) UndoMoves();
		time_game_start=-1;
	}

	/**
	 * The write order here is the read order in LoadGame.
	 */
	@Override
	public void SaveGame()
	{
		try{
			ByteArrayOutputStream outputStream=new ByteArrayOutputStream();
			ObjectOutputStream os=new ObjectOutputStream(outputStream);
			os.writeObject(cards_pack);
			os.writeObject(cards_pack_flipped);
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
			SharedPref.instance().setValue(SaveLoadTag,Base64.encodeToString(outputStream.toByteArray(),Base64.DEFAULT));
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void SaveSettings()
	{
		super.SaveSettings();
		SharedPref.instance().setValue("solitaiere_LeftHanded",setup_menu.get(0).value);
		SharedPref.instance().setValue("solitaiere_AutoMove",setup_menu.get(1).value);
		SharedPref.instance().setValue("solitaiere_TimerMode",setup_menu.get(2).value);
	}

	@Override
	public void SetupMenuClick(int Id)
	{
		super.SetupMenuClick(Id);
		switch(Id)
		{
			case 0:
				ReSetOrientation(false);
				break;
			case 2:
				ShowFastMessage(act.getString(R.string.next_game_msg));
				break;
		}
	}

	/**
	 * Takes back the last move: its card goes from the top of tolist back onto fromlist, and the
	 * move's score is taken off, never below 0.
	 */
	@Override
	public void UndoMoves()
	{
		if(act.MovingCards.size()>0) return;
		if(moves<=0 || moves!=undoList.size()) return;
		_UndoClass u=(_UndoClass)undoList.get(undoList.size()-1);
		CardList fromlist=GetListFromUID(AllPiles(),u.fromList);
		CardList tolist=GetListFromUID(AllPiles(),u.toList);
		if(fromlist==null || tolist==null || tolist.size()==0) return;
		_CardClass c=tolist.get(tolist.size()-1);
		c.SetVisible(u.old_visible,false);
		tolist.removeCard(tolist.size()-1);
		fromlist.addCard(c);
		score=Math.max(score-u.score,0);
		undoList.remove(undoList.size()-1);
		moves--;
		invalidate();
	}

	@Override
	public void init(Context context)
	{
		super.init(context);

		SaveLoadTag="fortythieves";

		menu.btn_count=5;
		menu.menu_items.add("i");
		menu.menu_items.add("e");

		Challenge_time=600;

		// Entries 0-2 are read by IsLeftHanded, IsAutoMove and IsTimedGame, and come before
		// AddCommonSettings.
		AddSetting(R.string.left_handed,0);
		AddSetting(R.string.auto_move,1);
		AddSetting(R.string.timed_game,1);
		AddCommonSettings();

		SetPlot();
		invalidate();
	}

	/**
	 * Deals four rows of ten face-up cards from the stock. Taps and the timer start once every
	 * card has landed.
	 */
	@Override
	public void initCards()
	{
		super.initCards();

		if(!clickable) return;
		clickable=false;

		score=0;
		undoList.clear();
		moves=0;
		GotoWin=false;

		act.Inc_Stat_Field(GameIndex,"TOTALGAMES");
		act.Inc_Stat_Field(GameIndex,"RANDOM_STARTED");

		SetPlot();
		iSTimedCurrentGame=IsTimedGame();
		time_game_start=-1;
		CancelTimer();
		if(timer_view!=null)
		{
			timer_view.time=0;
			timer_view.invalidate();
		}

		FillCards();
		act.MovingCards.clear();

		for(int j=0;j<4;j++)
		{
			for(int i=0;i<cards_plot.size();i++)
			{
				CardList plot=cards_plot.get(i);
				_CardClass c=cards_pack.get(cards_pack.size()-1);
				c.MoveCard(plot.rct.left,plot.rct.top+j*plot.offset,plot,false,false,1,250+(j*10+i)*30);
				cards_pack.removeCard(cards_pack.size()-1);
			}
		}
		post(new Runnable() {
			public void run() {
				if(act.MovingCards.size()>0)
				{
					postDelayed(this,100);
					return;
				}
				clickable=true;
				ReSetTimer();
				invalidate();
			}
		});
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();

		LoadSettings();

		TimeLeaderBoard="YOUR_TIME_LEADERBOARD_ID_7";
		ScoreLeaderBoard="YOUR_SCORE_LEADERBOARD_ID_7";
		RandomWinsLeaderBoard="YOUR_WINS_LEADERBOARD_ID_7";

		// A saved game is restored with its layout and clock. Otherwise a new deal starts.
		if(LoadGame())
		{
			ReSetOrientation(true);
			ReSetTimer();
		}else initCards();

		AfterAttachtoScreen();
	}

	@Override
	public void onDetachedFromWindow()
	{
		SaveGame();
		CancelTimer();
		super.onDetachedFromWindow();
	}

	/**
	 * Cards still flying (disabled) are drawn by their animation, not here.
	 */
	@Override
	public void onDraw(Canvas canvas)
	{
		if(canvas==null) return;
		super.onDraw(canvas);
		if(isInEditMode()) return;
		try{
			boolean portrait=act.getScreenOrientation()==Configuration.ORIENTATION_PORTRAIT;

			paint.setTypeface(_BitmapEngine.intfont);
			paint.setTextSize((int)(plot_width*(portrait ? 0.045f : 0.033f)));
			if(portrait)
			{
				float top=plot_y+15+(int)(plot_width*0.002f);
				DrawBox(canvas,R.string.score,"00000",score,plot_x+(int)(plot_height*0.005f),top,false);
				DrawBox(canvas,R.string.moves,"00000",moves,plot_x+plot_width-(int)(plot_height*0.005f),top,true);
			}else{
				_SerRect r=RightPile();
				float h=DrawBox(canvas,R.string.score,"00000",score,r.right+(int)(plot_height*0.01f),r.top+timer_height,false);
				DrawBox(canvas,R.string.moves,"00000",moves,r.right+(int)(plot_height*0.01f),r.top+timer_height+h+(int)(plot_width*0.006f),false);
			}

			DrawSlot(canvas,cards_pack.rct,cards_pack.size()==0 ? "r" : null);
			if(cards_pack.size()>0)
			{
				act._BE.DrawCardBack(canvas,rctf,cards_pack.get(cards_pack.size()-1),cards_pack.size()==1);
			}

			for(int i=cards_pack_flipped.size()-1;i>=0;i--)
			{
				if(cards_pack_flipped.get(i).disabled==1) continue;
				act._BE.DrawCard(canvas,cards_pack_flipped.rct,cards_pack_flipped.get(i),false);
				break;
			}

			for(CardList gather:cards_gather)
			{
				if(gather.size()==0) DrawSlot(canvas,gather.rct,"A");
				else act._BE.DrawCard(canvas,gather.rct,gather.get(gather.size()-1),true);
			}

			for(CardList plot:cards_plot)
			{
				if(plot.size()==0) DrawSlot(canvas,plot.rct,null);
				for(_CardClass card:plot)
				{
					if(card.disabled==1) continue;
					rct.set(card.cardX,card.cardY,card.cardX+card.cardWidth,card.cardY+card.cardHeight);
					act._BE.DrawCard(canvas,rct,card,true);
				}
			}
			paint.setTypeface(null);
		}catch(Exception e){}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key is consumed and does nothing in this view.
		if(keyCode==KeyEvent.KEYCODE_BACK) return true;
		return super.onKeyDown(keyCode,event);
	}
}
