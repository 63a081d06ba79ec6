/*
 * Draws the game screen's menu bar and turns taps on it into submenus and game actions. Each of
 * the first btn_count entries of menu_items is drawn as a bordered glyph with its letter on top.
 * On release, the touch position is mapped to a slot, any open _InGameSubMenu is replaced by the
 * one for that slot, and the slot index goes to the game layout's MenuClick. The main-menu titles
 * are built here, while setup_menu and leaderboards_menu are public and start null.
 * onAttachedToWindow sizes the bar and looks up the game layout that touch handling and
 * SubMenuClick rely on.
 */
package com.bp.solitaire;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Menu bar of the game screen
 */
public class _InGameMenu extends View{
    private __GameLayout _parent;
    private GameActivity act = null;
    private _InGameSubMenu _submenu;

    /**
     * Starts at 0, so nothing is drawn or hit-tested until it is set. It must not exceed
     * menu_items.size(), or get(i) throws.
     */
    public int btn_count = 0;
    /**
     * Entries are one-letter strings: "g" opens the main menu, "f" setup, "p" leaderboards, "q" is
     * drawn green, and "" leaves a slot blank and untappable.
     */
    public final ArrayList menu_items = new ArrayList();

    public ArrayList leaderboards_menu = null;
    private final ArrayList main_menu = new ArrayList();
    public ArrayList setup_menu = null;

    private final Rect rct = new Rect(0, 0, 0, 0);
    private final Rect rct2 = new Rect(0, 0, 0, 0);
    private final Paint paint = new Paint();
    private boolean clickable = true;

    public _InGameMenu(Context context) {
        super(context);
        init(context);
    }

    public _InGameMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public _InGameMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context c) {
        if (isInEditMode()) return;

        setId(R.id.Menu);
        act = (GameActivity)c;
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);


        menu_items.add("g");
        menu_items.add("f");
        menu_items.add("p");

        // A title's index here is the n that SubMenuClick switches on. Index 1 is blank and has no
        // case there, so reordering this array changes which action each title runs.
        final String[] labels = {act.getString(R.string.new_game), "", act.getString(R.string.daily_challenge), act.getString(R.string.restart),
                act.getString(R.string.rules), act.getString(R.string.statistics), act.getString(R.string.main_menu), act.getString(R.string.exit)};

        for(byte i = 0; i < labels.length; i++){
            main_menu.add(new _SetupClass());
            ((_SetupClass)ListAccess.CardListHelper.getFromEnd(main_menu, 1)).title = labels[i];
        }
    }

    /**
     * Case 0 on the win screen restarts the same game index and cards mode. Otherwise it starts a
     * new game only when ShowInterstitial(3, true) returns false.
     */
    public void SubMenuClick(final int n) {
        switch (n) {
            case 0:
                if(_parent.WinScreen)
                    act.StartGame(_parent.GameIndex, _parent.cards_mode);
                else if(!act.ShowInterstitial(3, true))
                    _parent.NewGame();
                break;

            case 2:
                _parent.ShowCalendar();
                break;

            case 3:
                if(!_parent.WinScreen)
                    _parent.Restart();
                break;

            case 4:
                _parent.ShowRules();
                break;

            case 5:
                _parent.ShowStatistics();
                break;

            case 6:
                // The switch back to the main layout is stored statically. If no interstitial is
                // shown it runs at once and is cleared; otherwise it stays in execCode.
                GameActivity.execCode = new GameActivity.ExecCode() {
                    public void exec() {
                        getAct(_InGameMenu.this).setContentView(R.layout.activity_main);
                    }
                };
                if(!act.ShowInterstitial(2, false)){
                    GameActivity.execCode.exec();
                    GameActivity.execCode = null;
                }
                break;

            case 7:
                act.ExitGame();
                break;
        }
    }

    public void SetupMenuClick(final int n) {
        _parent.SetupMenuClick(n);
    }

    public void LeaderBoardMenuClick(final int n) {
        _parent.LeaderBoardMenuClick(n);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // _parent is set only when a game layout exists, and touch handling and SubMenuClick both
        // dereference it. On the win screen, titles 1 and 3 are blanked; Restart is also skipped
        // there.
        if(act.findViewById(R.id.mainlayout1) != null){
            _parent = (__GameLayout)act.findViewById(R.id.mainlayout1);

            if(_parent.WinScreen){
                ((_SetupClass)main_menu.get(1)).title = "";
                ((_SetupClass)main_menu.get(3)).title = "";
            }
        }

        RelativeLayout.LayoutParams params = null;
        // In portrait the bar takes full width and a ninth of the height at the bottom, e.g.
        // 1080x1920 gives 1080x213. In landscape it takes a tenth of the width and full height at
        // the left.
        if(act._BE.ScreenWidth < act._BE.ScreenHeight){
            params = new RelativeLayout.LayoutParams(act._BE.ScreenWidth, act._BE.ScreenHeight/9);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        }
        else{
            params = new RelativeLayout.LayoutParams(act._BE.ScreenWidth/10, act._BE.ScreenHeight);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        }

        this.setLayoutParams(params);
        this.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(isInEditMode()){
            super.onDraw(canvas);
            return;
        }

        for(int i = 0; i < btn_count; ++i){
            if(((String)menu_items.get(i)).equalsIgnoreCase("")) continue;

            this.paint.setTypeface(_BitmapEngine.font);

            int myw;
            if(act._BE.ScreenWidth < act._BE.ScreenHeight){
                // The portrait slot is an equal share of the width, inset by 10% of the bar height
                // on each side. Example: width 1080, height 213, btn_count 3, i 1 gives left
                // 360+21=381, right 720-21=699, top 21, bottom 192, so myw is 171 and then 153
                // after scaling.
                this.rct.set(this.getWidth() * i / btn_count + (int)(this.getHeight() * 0.1f),
                        (int)(this.getHeight() * 0.1f),
                        this.getWidth() * (i + 1) / btn_count - (int)(this.getHeight() * 0.1f),
                        this.getHeight() - (int)(this.getHeight() * 0.1f));

                myw = this.rct.height();
            }
            else{
                // In landscape the slot is an equal share of the height, and its width sets the
                // glyph size.
                this.rct.set(0, this.getHeight() * i / btn_count,
                        this.getWidth(),
                        this.getHeight() * (i + 1) / btn_count);

                myw = this.rct.width();
            }
            myw = (int)(0.9f * myw);

            this.paint.setStrokeWidth(myw * 0.008f);
            // borda
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setTextSize(myw * 1.4f);
            this.paint.setColor(act._BE.BorderColor);
            this.paint.getTextBounds("j", 0, 1, this.rct2);
            canvas.drawText("j", ListAccess.CardListHelper.y(this.rct2, 2, ListAccess.CardListHelper.w(this.rct, 2, this.rct.left)),
                    ListAccess.CardListHelper.f(this.rct2, 2, ListAccess.CardListHelper.f(this.rct, 2, this.rct.top)),
                    this.paint);
            // fundo
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setTextSize(myw * 1.4f);
            this.paint.setColor(act._BE.BGColor);
            // The background glyph is shifted right and down by 1% of the slot width. Its centring
            // uses the "j" bounds measured above at the same text size.
            canvas.drawText("j", this.rct.left + (this.rct.width() * 0.01f) + (this.rct.width()/2) - (rct2.width()/2), ListAccess.CardListHelper.f(this.rct2, 2,
                            ListAccess.CardListHelper.f(this.rct, 2, this.rct.top)) + (this.rct.width() * 0.01f),
                    this.paint);

            // desenha
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setTextSize(myw * 0.71f);
            if(((String)menu_items.get(i)).equalsIgnoreCase("q"))
                this.paint.setColor(Color.argb(255, 124, 252, 0));
            else
                this.paint.setColor(act._BE.TextColor);

            // Bounds are re-measured for the label's first character, so centring uses that letter
            // and not "j".
            this.paint.getTextBounds(((String)menu_items.get(i)), 0, 1, this.rct2);

            canvas.drawText((String)menu_items.get(i), ListAccess.CardListHelper.y(this.rct2, 2, ListAccess.CardListHelper.w(this.rct, 2, this.rct.left)),
                    ListAccess.CardListHelper.f(this.rct2, 2, ListAccess.CardListHelper.f(this.rct, 2, this.rct.top)),
                    this.paint);

            this.paint.setTypeface(null);
        }
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent evt){
		// While the game is busy (not clickable, autogather 1, cards moving, or Bl visible)
		// touches are swallowed without effect.
		if(_parent.clickable==false)
			return true;
		if(_parent.autogather==1)
			return true;
		if(act.MovingCards.size()>0)
			return true;
		if(_parent.Bl!=null&&_parent.Bl.getVisibility()==View.VISIBLE)
			return true;
		
		// Only ACTION_UP acts. Returning true for every action keeps ACTION_DOWN consumed, which
		// Android needs in order to deliver the later ACTION_UP.
		if(evt.getAction()==MotionEvent.ACTION_UP)
		{
			if (clickable==false)
				return true;
			// Blocks a second release within 300 ms. The runnable posted on this view re-enables
			// it.
			clickable=false;
			Runnable r=new Runnable(){
				public void run() {
					resetClickable(_InGameMenu.this);
				}
			};
			this.postDelayed(r,300);
			
			removeSubMenu();
			act.play_sound_btn();
			final float x = evt.getX(), y = evt.getY();
			if(act._BE.ScreenWidth < act._BE.ScreenHeight){
				for(int i = 0; i < btn_count; ++i){
					// The comparisons are strict, so a tap exactly on a boundary matches no slot.
					// With width 1080 and 3 buttons, x 360 hits nothing.
					if(x > (this.getWidth() * i/btn_count) && x < (this.getWidth() * (i + 1)/btn_count)){
						if(menu_items.get(i).equals(""))
							break;

						// Uses reference equality, which matches the literals added in init
						// because identical literals are one interned object. A runtime-built "g"
						// would not match.
						if(menu_items.get(i)=="g")
							showSubMenu_menu(this.getWidth() * i/btn_count, this.getHeight());
						if(menu_items.get(i)=="f")
							showSubMenu_setup(this.getWidth() * i/btn_count, this.getHeight());
						if(menu_items.get(i)=="p")
							showSubMenu_leaderboards(this.getWidth() * i/btn_count, this.getHeight());
						// Called for every non-blank slot, after any submenu for it has been
						// added.
						_parent.MenuClick(i);
						break;
					}
				}
			}
			else {
				for(int i = 0; i < btn_count; ++i){
					if(y > (this.getHeight() * i/btn_count) && y < (this.getHeight() * (i + 1)/btn_count)){
						if(menu_items.get(i).equals(""))
							break;

						if(menu_items.get(i)=="g")
							showSubMenu_menu(this.getWidth(), this.getHeight() * i/btn_count);
						if(menu_items.get(i)=="f")
							showSubMenu_setup(this.getWidth(), this.getHeight() * i/btn_count);

						if(menu_items.get(i)=="p")
							showSubMenu_leaderboards(this.getWidth(), (int)(i * 0.9f * this.getHeight() / btn_count) );
						_parent.MenuClick(i);
						break;
					}
				}
			}

			invalidate();
		}
		return true;
	}
	
	public static GameActivity getAct(_InGameMenu a) {
		return a.act;
	}
	public static void resetClickable(_InGameMenu a) {
		a.clickable=true;
	}

    /**
     * Only a VISIBLE submenu is detached. If removeView throws it is hidden instead, and the field
     * is cleared in every case.
     */
    public void removeSubMenu(){
		if (_submenu!=null&&_submenu.getVisibility()==View.VISIBLE){
			try {
				_parent.removeView(_submenu);
			} catch(Exception e) {
				try {
					_submenu.setVisibility(View.GONE);
				} catch(Exception r) {}
			}
		}
		_submenu = null;
    }

    public void ShowMenu(){
        // Anchors at x 0 and y equal to the bar height, the same spot the first portrait slot
        // uses.
        showSubMenu_menu(0, this.getHeight());
    }

    private void showSubMenu_menu(int posx, int posy){
        removeSubMenu();

        _submenu = new _InGameSubMenu(act, main_menu, posx, posy);
        // Only the main list sets MainMenu.
        _submenu.MainMenu = true;
        _parent.addView(_submenu);
    }

    private void showSubMenu_setup(int posx, int posy){
        removeSubMenu();

        // setup_menu is passed as it stands and is still null unless it has been assigned.
        _submenu = new _InGameSubMenu(act, setup_menu, posx, posy);
        _parent.addView(_submenu);
    }

    private void showSubMenu_leaderboards(int posx, int posy){
        removeSubMenu();

        _submenu = new _InGameSubMenu(act, leaderboards_menu, posx, posy);
        _parent.addView(_submenu);
    }
}
