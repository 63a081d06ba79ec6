/*
 * Builds the win screen shown over a finished game on top of __GameLayout. Setup in init swaps
 * menu item "f" for "b" and sets WinScreen. Attaching shows ads, requests three leaderboard ranks
 * and, 200 ms later, plays the win sound and launches four popups from a small anchor view. onDraw
 * paints a headline, the Title, then rows for score, moves, optional time, optional time bonus and
 * total score, with a red marker beside rows flagged as a new best. Detaching hides ads and, when
 * ShowInters is set, shows an interstitial.
 */
package com.bp.solitaire;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import x8.g;

public class __EndGameLayout extends __GameLayout {
	/**
	 * Flags set from outside the view; each one read in onDraw decides whether a red marker is
	 * drawn beside its row. The best-time marker can only appear when the time row itself is
	 * drawn, that is when time_game_start is above zero.
	 */
	public Boolean IsBestTime=false;
	public Boolean IsBestScore=false;
	public Boolean IsBestTotalScore=false;

	private _Button likeButton=null;
	/**
	 * Index 2 also calls act.Likeme() after the base handling; every other index gets only the
	 * base behaviour.
	 */
	@Override
	public void MenuClick(int i) {
		super.MenuClick(i);
		switch(i)	
		{
			case 2:
				act.Likeme();
			break;
		}

	}
	@Override
	public void ReSetOrientation(boolean redraw) {
		super.ReSetOrientation(redraw);
		if (likeButton!=null) {
        RelativeLayout.LayoutParams lp;
        int X,Y;
        X=act._BE.ScreenWidth;
        Y=act._BE.ScreenHeight;
        if (X>=Y)
            X=Y;
        lp=new RelativeLayout.LayoutParams((int)(X/2.9f),X/9);
		lp.addRule(ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		lp.setMargins(0,0,0,(int)(act._BE.ScreenHeight*0.12));
		lp.addRule(ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
			removeView(likeButton);
			addView(likeButton,lp);
        }
	}
    /**
     * Runs once from each constructor. Removes "f" by its first index if present, then always
     * appends "b", so the menu shows three buttons whether or not "f" was there. btn_count is set
     * to 2 before the append so the count matches the list between the two steps.
     */
    @Override
    public void init(Context context) {
        super.init(context);
		if (menu.menu_items.indexOf("f")>-1)
		{
			menu.menu_items.remove(menu.menu_items.indexOf("f"));
			menu.btn_count=2;
			menu.invalidate();
		}
		menu.menu_items.add("b");
		menu.btn_count=3;
		WinScreen=true;
		invalidate();

    }
	/**
	 * The outer try swallows any exception, so a failure while showing ads or requesting ranks
	 * skips the anchor view and the delayed effects.
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		try
		{
		act.ShowAds(this);
		
		GetRank(TimeLeaderBoard);
		GetRank(ScoreLeaderBoard);
		GetRank(RandomWinsLeaderBoard);
		RelativeLayout.LayoutParams lp;
		View panel;
		// 1x1 anchor view the win effects are emitted from
		lp= new RelativeLayout.LayoutParams(1,1);
		lp.leftMargin=act._BE.ScreenWidth/2;
		lp.topMargin=act._BE.ScreenHeight/3;
		panel=new View(act);
		panel.setBackgroundColor(android.graphics.Color.BLACK);
		addView(panel,lp);
		// A Handler built with no arguments binds to the current thread's Looper, so the delayed
		// run happens on the UI thread that attached the view.
		final Handler handler=new Handler();
		final View final_panel=panel;
		handler.postDelayed(new Runnable() {

									 @Override
									 public void run() {
										 // The inner try keeps a failure in the sound or any popup
										 // from escaping the posted Runnable, which would
										 // otherwise crash the UI thread.
										 try
										 {
											
											act.play_sound_win();
											// Four popups are built with the same count, duration
											// and call order and differ only in the drawable; only
											// this first one also adds an entry to its l list. All
											// are emitted from the same final_panel anchor.
											g giftPopup=new g(act,25, R.drawable.reward_balloon, 2500);
											giftPopup.h();
											giftPopup.f();
											giftPopup.l.add(new y8.a_2(1));
											giftPopup.g();
											giftPopup.c(new z8.a_2(1000));
											giftPopup.e(final_panel,25);
											giftPopup=new g(act,25, R.drawable.trophey, 2500);
											giftPopup.h();
											giftPopup.f();
											giftPopup.g();
											giftPopup.c(new z8.a_2(1000));
											giftPopup.e(final_panel,25);
											giftPopup=new g(act,25, R.drawable.medal, 2500);
											giftPopup.h();
											giftPopup.f();
											giftPopup.g();
											giftPopup.c(new z8.a_2(1000));
											giftPopup.e(final_panel,25);
											giftPopup=new g(act,25, R.drawable.trophey3, 2500);
											giftPopup.h();
											giftPopup.f();
											giftPopup.g();
											giftPopup.c(new z8.a_2(1000));
											giftPopup.e(final_panel,25);
										 }
										 catch(Exception e){}
									 }
								 },200);

		}
		catch(Exception e){}
	}

	/**
	 * Ads are hidden before the base detach runs; the interstitial with arguments 3 and false is
	 * requested only when ShowInters is true.
	 */
	@Override
	public void onDetachedFromWindow() {
		act.HideAds(this);
		super.onDetachedFromWindow();
		if (ShowInters)
			act.ShowInterstitial(3,false);
	}

	/**
	 * Every text item is drawn twice, filled and then stroked in a contrasting colour, so it reads
	 * on any background. rct2 holds the bounds of the most recent getTextBounds call, and H grows
	 * by twice that height before each row.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        int size;
        int top;
		rct.set(0,0,getWidth(),getHeight());
		// size follows the view's width when the screen is portrait and its height otherwise.
		// Example: a portrait view 1080 wide gives size 1080, a headline text size of 162 and top
		// of 410.
		if (act._BE.ScreenWidth<act._BE.ScreenHeight)
            size=rct.width();
		else
            size=rct.height();
        if (act._BE.ScreenWidth<act._BE.ScreenHeight)
            top=(int)(rct.width()*0.38);
        else
            top=(int)(rct.height()*0.29);
		paint.setTypeface(act._BE.intfont);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(size*0.15f);
		paint.setColor(Color.argb(240,10,10,10));
        paint.getTextBounds(act.getString(R.string.YouWon),0,act.getString(R.string.YouWon).length(),rct2);
        canvas.drawText(act.getString(R.string.YouWon),ListAccess.CardListHelper.y(rct2,2,ListAccess.CardListHelper.w(rct,2,rct.left)),top,paint);
		paint.setStrokeWidth(rct.width()*0.003f);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		canvas.drawText(act.getString(R.string.YouWon),ListAccess.CardListHelper.y(rct2,2,ListAccess.CardListHelper.w(rct,2,rct.left)),top,paint);

		paint.setTextSize(size*0.08f);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.argb(240,10,10,10));
		// The headline height must be read here, because the next getTextBounds call overwrites
		// rct2 with the Title's bounds.
		int H=rct2.height();
		paint.getTextBounds(Title,0,Title.length(),rct2);
		canvas.drawText(Title,ListAccess.CardListHelper.y(rct2,2,ListAccess.CardListHelper.w(rct,2,rct.left)),ListAccess.CardListHelper.f(rct,4,H),paint);
		paint.setStrokeWidth(rct.width()*0.001f);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		canvas.drawText(Title,ListAccess.CardListHelper.y(rct2,2,ListAccess.CardListHelper.w(rct,2,rct.left)),ListAccess.CardListHelper.f(rct,4,H),paint);

		// Example: a headline 120 high and a Title 60 high give H = 120 + 2*60 = 240 for the score
		// row.
		H=H+2*rct2.height();
		/////////////////////////////////////
		paint.setTextSize(size*0.06f);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		paint.getTextBounds(act.getString(R.string.Record)+" :",0,(act.getString(R.string.Record)+" :").length(),rct2);
		// The label ends at the same x where the value starts, with the value prefixed by a space,
		// so the two parts meet at a shared column.
		canvas.drawText(act.getString(R.string.Record)+" :",ListAccess.CardListHelper.w(rct,2,rct.left)-rct2.width(),ListAccess.CardListHelper.f(rct,4,H),paint);
		canvas.drawText(" "+Integer.toString(score),ListAccess.CardListHelper.w(rct,2,rct.left),ListAccess.CardListHelper.f(rct,4,H),paint);
		
		// The stroke width stays at the value set for the Title, since nothing resets it for the
		// rows.
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.argb(240,10,10,10));
		canvas.drawText(act.getString(R.string.Record)+" :",ListAccess.CardListHelper.w(rct,2,rct.left)-rct2.width(),ListAccess.CardListHelper.f(rct,4,H),paint);
		canvas.drawText(" "+Integer.toString(score),ListAccess.CardListHelper.w(rct,2,rct.left),ListAccess.CardListHelper.f(rct,4,H),paint);

		// mark a new best result
		if (this.IsBestScore)
		{
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.RED);
			paint.setTextSize(size*0.10f);
			paint.setTypeface(act._BE.font);
			canvas.drawText("t",ListAccess.CardListHelper.x(rct,3,4,rct.left),ListAccess.CardListHelper.f(rct,4,H),paint);		
			// Typeface, text size and colour are put back after the marker so the following rows
			// are drawn with the row paint; the style is set again by each row.
			paint.setTypeface(act._BE.intfont);
			paint.setTextSize(size*0.06f);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.BLACK);
			paint.setTextSize(size*0.10f);
			paint.setTypeface(act._BE.font);
			canvas.drawText("t",ListAccess.CardListHelper.x(rct,3,4,rct.left),ListAccess.CardListHelper.f(rct,4,H),paint);		
			paint.setTypeface(act._BE.intfont);
			paint.setTextSize(size*0.06f);
			paint.setColor(Color.argb(240,10,10,10));
		}

		////////////////////////////
		H=H+2*rct2.height();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		paint.getTextBounds(act.getString(R.string.Moves)+" :",0,(act.getString(R.string.Moves)+" :").length(),rct2);
		canvas.drawText(act.getString(R.string.Moves)+" :",ListAccess.CardListHelper.w(rct,2,rct.left)-rct2.width(),ListAccess.CardListHelper.f(rct,4,H),paint);
		canvas.drawText(" "+Integer.toString(moves),ListAccess.CardListHelper.w(rct,2,rct.left),ListAccess.CardListHelper.f(rct,4,H),paint);
		
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.argb(240,10,10,10));
		canvas.drawText(act.getString(R.string.Moves)+" :",ListAccess.CardListHelper.w(rct,2,rct.left)-rct2.width(),ListAccess.CardListHelper.f(rct,4,H),paint);
		canvas.drawText(" "+Integer.toString(moves),ListAccess.CardListHelper.w(rct,2,rct.left),ListAccess.CardListHelper.f(rct,4,H),paint);
		
		// H advances before the check, so when time_game_start is zero the time row's slot stays
		// empty and later rows keep their positions.
		H=H+2*rct2.height();
		if (time_game_start>0)
		{
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		paint.getTextBounds(act.getString(R.string.Time_txt)+" :",0,(act.getString(R.string.Time_txt)+" :").length(),rct2);
		canvas.drawText(act.getString(R.string.Time_txt)+" :",ListAccess.CardListHelper.w(rct,2,rct.left)-rct2.width(),ListAccess.CardListHelper.f(rct,4,H),paint);
		canvas.drawText(" "+GetTXTFromtime(time_game_start),ListAccess.CardListHelper.w(rct,2,rct.left),ListAccess.CardListHelper.f(rct,4,H),paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.argb(240,10,10,10));
		canvas.drawText(act.getString(R.string.Time_txt)+" :",ListAccess.CardListHelper.w(rct,2,rct.left)-rct2.width(),ListAccess.CardListHelper.f(rct,4,H),paint);
		canvas.drawText(" "+GetTXTFromtime(time_game_start),ListAccess.CardListHelper.w(rct,2,rct.left),ListAccess.CardListHelper.f(rct,4,H),paint);
		if (IsBestTime)
		{
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.RED);
			paint.setTextSize(size*0.10f);
			paint.setTypeface(act._BE.font);
			canvas.drawText("t",ListAccess.CardListHelper.x(rct,3,4,rct.left),ListAccess.CardListHelper.f(rct,4,H),paint);		
			paint.setTypeface(act._BE.intfont);
			paint.setTextSize(size*0.06f);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.BLACK);
			paint.setTextSize(size*0.10f);
			paint.setTypeface(act._BE.font);
			canvas.drawText("t",ListAccess.CardListHelper.x(rct,3,4,rct.left),ListAccess.CardListHelper.f(rct,4,H),paint);		
			paint.setTypeface(act._BE.intfont);
			paint.setTextSize(size*0.06f);
			paint.setColor(Color.argb(240,10,10,10));
		}
		}
		// The bonus row takes its own step in H only when bonus_points is positive, so with no
		// bonus the total row moves up by one slot.
		if (bonus_points>0)
		{
		H=H+2*rct2.height();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		paint.getTextBounds(act.getString(R.string.Timebonus)+" :",0,(act.getString(R.string.Timebonus)+" :").length(),rct2);
		canvas.drawText(act.getString(R.string.Timebonus)+" :",ListAccess.CardListHelper.w(rct,2,rct.left)-rct2.width(),ListAccess.CardListHelper.f(rct,4,H),paint);
		canvas.drawText(" "+Integer.toString(bonus_points),ListAccess.CardListHelper.w(rct,2,rct.left),ListAccess.CardListHelper.f(rct,4,H),paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.argb(240,10,10,10));
		canvas.drawText(act.getString(R.string.Timebonus)+" :",ListAccess.CardListHelper.w(rct,2,rct.left)-rct2.width(),ListAccess.CardListHelper.f(rct,4,H),paint);
		canvas.drawText(" "+Integer.toString(bonus_points),ListAccess.CardListHelper.w(rct,2,rct.left),ListAccess.CardListHelper.f(rct,4,H),paint);
		}
		// The total row uses a larger text size, 0.07 of size against 0.06 for the other rows.
		H=H+2*rct2.height();
		paint.setTextSize(size*0.07f);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		paint.getTextBounds(act.getString(R.string.total_score_txt)+" :",0,(act.getString(R.string.total_score_txt)+" :").length(),rct2);
		canvas.drawText(act.getString(R.string.total_score_txt)+" :",ListAccess.CardListHelper.w(rct,2,rct.left)-rct2.width(),ListAccess.CardListHelper.f(rct,4,H),paint);
		canvas.drawText(" "+Integer.toString(total_score),ListAccess.CardListHelper.w(rct,2,rct.left),ListAccess.CardListHelper.f(rct,4,H),paint);
	
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.argb(240,10,10,10));
		canvas.drawText(act.getString(R.string.total_score_txt)+" :",ListAccess.CardListHelper.w(rct,2,rct.left)-rct2.width(),ListAccess.CardListHelper.f(rct,4,H),paint);
		canvas.drawText(" "+Integer.toString(total_score),ListAccess.CardListHelper.w(rct,2,rct.left),ListAccess.CardListHelper.f(rct,4,H),paint);
		if (this.IsBestTotalScore)
		{
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.RED);
			paint.setTextSize(size*0.10f);
			paint.setTypeface(act._BE.font);
			canvas.drawText("t",ListAccess.CardListHelper.x(rct,3,4,rct.left),ListAccess.CardListHelper.f(rct,4,H),paint);		
			paint.setTypeface(act._BE.intfont);
			paint.setTextSize(size*0.06f);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.BLACK);
			paint.setTextSize(size*0.10f);
			paint.setTypeface(act._BE.font);
			canvas.drawText("t",ListAccess.CardListHelper.x(rct,3,4,rct.left),ListAccess.CardListHelper.f(rct,4,H),paint);		
			paint.setTypeface(act._BE.intfont);
			paint.setTextSize(size*0.06f);
			paint.setColor(Color.argb(240,10,10,10));
		}
	}
	/**
	 * The base handler runs for its effects but its result is ignored; every touch is consumed,
	 * and a press also closes any open submenu of the menu view.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
		if (event.getAction()==MotionEvent.ACTION_DOWN)
			((_InGameMenu)act.findViewById(R.id.Menu)).removeSubMenu();
		
		return true;
	}

	/**
	 * Each constructor calls init after the base constructor, so the menu change and WinScreen
	 * apply however the view is created.
	 */
	public __EndGameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    public __EndGameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public __EndGameLayout(Context context) {
        super(context);
        init(context);
    }
	
	
}
