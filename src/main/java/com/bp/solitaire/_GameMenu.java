/*
 * Shows a nine-cell grid of game choices and starts the chosen game. A tap plays the button sound
 * and runs four effects over the tapped cell, one for each game drawable. It then sets a flag that
 * blocks further taps and, 700 ms later, asks the activity to start the game at the tapped
 * position in mode 1. Re-attaching the view clears the flag and recomputes its size and place from
 * the activity's screen dimensions.
 */
package com.bp.solitaire;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import g0.h0_2;
import g0.s0_2;

import java.util.ArrayList;
import java.util.WeakHashMap;

import x8.g;

public class _GameMenu extends GridView
{
	private final Rect		  rct                = new Rect(0, 0, 0, 0);
	private final Rect		  rct2               = new Rect(0, 0, 0, 0);
	private final RectF		  rctf               = new RectF(0, 0, 0, 0);
	private final RectF		  rctf2              = new RectF(0, 0, 0, 0);
	private GameActivity	  _act;
	private final Paint		  paint              = new Paint();
	private float			  x1, x2, deltaX, deltaXlastdraw;
	private short			  game_id = 0;
	private RelativeLayout	  _parent;
	public boolean			  gameisstarted      = false;
	private int				  moving             = 0;
	private boolean			  pressed            = false;
	
	public _GameMenu(Context context) {
		super(context);
		init(context);
	}
	
	public _GameMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public _GameMenu(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	/**
	 * Returns at once while a start is pending. Each of the four blocks builds a g with the
	 * activity, 15, a game drawable and 700, configures it, and calls e on the tapped view. An
	 * exception from any block is caught, so the flag and the delayed start below still run.
	 */
	private void Click(int ID, View v) {
		if (gameisstarted)
			return;
		
		try {
			g Pops = new g(_act, 15, R.drawable.solitaire, 700);
			Pops.h();
			Pops.f();
			Pops.l.add(new y8.a_2(1));
			Pops.g();
			Pops.c(new z8.a_2(600));
			Pops.e(v, 15);
			
			Pops = new g(_act, 15, R.drawable.spider, 700);
			Pops.h();
			Pops.f();
			Pops.g();
			Pops.c(new z8.a_2(600));
			Pops.e(v, 15);
			
			Pops = new g(_act, 15, R.drawable.freecell, 700);
			Pops.h();
			Pops.f();
			Pops.g();
			Pops.c(new z8.a_2(600));
			Pops.e(v, 15);
			
			Pops = new g(_act, 15, R.drawable.klondic_vegas, 700);
			Pops.h();
			Pops.f();
			Pops.g();
			Pops.c(new z8.a_2(600));
			Pops.e(v, 15);
		} catch(Exception r) {
			
		}
		
		// The flag is set before posting. A second tap within the 700 ms returns at the check
		// above and cannot queue a second StartGame.
		gameisstarted = true;
		
		Runnable r = new Runnable() {
			public void run() {
				getAct(_GameMenu.this).StartGame(ID, 1);
			}
		};
		// ID is the adapter position of the tapped cell. The no-argument Handler posts to the
		// looper of the thread that handled the click.
		new Handler().postDelayed(r, 700);
	}
	
	@Override
	public void invalidate() {
		super.invalidate();
	}
	
	private void init(Context c) {
		// Layout previews return here, before the context is cast to GameActivity.
		if(this.isInEditMode())
		return;
		
		// reads the helper's static map so its class is initialised before the call below
		WeakHashMap viewMap = s0_2.a;
		h0_2.t(this, true);
		
		_act = (GameActivity) c;
		
		this.paint.setAntiAlias(true);
		this.paint.setDither(true);
		this.paint.setFilterBitmap(true);
		
		setLayerType(View.LAYER_TYPE_HARDWARE, null);
		setId(R.id.GameMenu);
		
		setBackgroundColor(Color.TRANSPARENT);
		
		// Nine empty strings give the adapter one entry per cell, and 9 is passed alongside them.
		ArrayList<Object> Tmp = new ArrayList<Object>();
		for(byte i = 0; i < 9; i++)
		Tmp.add("");
		
		setAdapter(new CardListAdapter(_act, 0, Tmp, 9));
		setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(android.widget.AdapterView<?> p1, View v, final int ID, long time) {
				getAct(_GameMenu.this).play_sound_btn();
				handleItemClick(_GameMenu.this, ID, v);
			}
		});
	}
	
	@Override
	public void onAttachedToWindow() {
		// Runs even in edit mode, so every re-attach makes the grid accept a tap again.
		this.game_id = (short) GameActivity.CurrentGameIndex;
		this.gameisstarted = false;
		
		if(this.isInEditMode())
		return;
		
		this.ResetPosition();
		setBackgroundColor(Color.TRANSPARENT);
		super.onAttachedToWindow();
	}
	
	public void onDraw(Canvas canvas) {
		if(this.isInEditMode())
		super.onDraw(canvas);
	}
	
	/**
	 * Uses 6 columns in landscape and 3 when width < height. Width is the full screen width and
	 * height is -1 (MATCH_PARENT). In portrait the second ABOVE rule replaces the first, so the
	 * grid sits above fav_menu rather than Credits. The BELOW rule is added only when GameOptions
	 * exists, and 30 px margins go top and bottom.
	 */
	public void ResetPosition() {
		this.setNumColumns(6);
		if(_act._BE.ScreenWidth<_act._BE.ScreenHeight)
		this.setNumColumns(3);
		
		RelativeLayout.LayoutParams params;
		if(_act._BE.ScreenWidth<_act._BE.ScreenHeight)
		params=new RelativeLayout.LayoutParams(_act._BE.ScreenWidth,-1);
		else
		params=new RelativeLayout.LayoutParams(_act._BE.ScreenWidth,-1);
		
		params.addRule(RelativeLayout.CENTER_HORIZONTAL,-1);
		params.addRule(RelativeLayout.ABOVE,R.id.Credits);
		
		if(_act._BE.ScreenWidth<_act._BE.ScreenHeight)
		params.addRule(RelativeLayout.ABOVE,R.id.fav_menu);
		
		if (_act.findViewById(R.id.GameOptions)!=null)
		params.addRule(RelativeLayout.BELOW,R.id.GameOptions);
		params.setMargins(0,30,0,30);
		this.setLayoutParams(params);
	}
	
	public static GameActivity getAct(_GameMenu a) {
		return a._act;
	}
	
	/**
	 * Gives the anonymous click listener a route into the private Click.
	 */
	public static void handleItemClick(_GameMenu menu, int ID, View v) {
		menu.Click(ID, v);
	}
	
}
