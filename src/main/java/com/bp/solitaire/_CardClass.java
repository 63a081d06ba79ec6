/*
 * Holds one card's state and runs its animations through temporary _DragCards overlays in the
 * mainlayout1 layout. A slide uses the view's property animator, a flip runs _FlipAnimation across
 * a back and a front overlay, and a shake plays an XML animation. While an animation runs, the
 * card is in the activity's MovingCards list and disabled is 1; the end callbacks remove it, copy
 * tempvisible into visible, and post hide to drop the overlays. MoveCard can queue a flip through
 * flipaftermove. Transient fields are lost in serialization and must be rebuilt with ReSet.
 */
package com.bp.solitaire;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import java.io.Serializable;

public class _CardClass implements Animation.AnimationListener, Serializable {

	private static final long serialVersionUID = 666666l;
	private final _CardClass self = this;
	/**
	 * Read through GetVisible; set directly by SetVisible, or from tempvisible when a move or flip
	 * ends.
	 */
	private int visible = 0;
	/**
	 * 1 while a move, flip or shake runs, reset to 0 when it ends.
	 */
	public int disabled = 0;
	/**
	 * The visibility applied once the running move or flip finishes.
	 */
	public int tempvisible = 0;
	public int cardType = 0;
	public int cardWidth = 0;
	public int cardHeight = 0;

	public int cardX = 0;
	public int cardY = 0;
	private final int newX = 0;
	private final int newY = 0;
	public int angle = 0;
	public boolean ismoving = false;
	public boolean isshaking = false;
	public boolean isfliping = false;
	/**
	 * Set by MoveCard; hide consumes it to start a flip after the slide.
	 */
	private boolean flipaftermove = false;
	public String cardText = "";

	public int cardColor = Color.BLACK;

	public final _SerRect cardRect = new _SerRect(0, 0, 0, 0);
	/**
	 * Transient fields are not written and come back null after deserialization, including handler
	 * and hide, whose initializers do not run; ReSet rebuilds them.
	 */
	public transient GameActivity _act;
	public transient Bitmap bmp = null;
	public transient Bitmap drawbmp = null;
	private transient _FlipAnimation flipAnimation;
	private transient TranslateAnimation moveAnimation;
	private transient _DragCards frontCards;
	private transient _DragCards backCards;
	private transient Handler handler;
	/**
	 * Posted shortly after an animation ends. It removes the overlays and clears the moving and
	 * flipping flags. If MoveCard queued a flip, it starts that flip and sets tempvisible to 1, so
	 * the flip ends at visibility 1.
	 */
	private transient Runnable hide = new Runnable() {

		@Override
		public void run() {
			removeFlipViewsOf(_CardClass.this);

			_CardClass.this.ismoving = false;
			_CardClass.this.isfliping = false;
			if (_CardClass.isFlipAfterMove(_CardClass.this)) {
				triggerFlip(_CardClass.this);
				clearFlipAfterMove(_CardClass.this);
				_CardClass.this.tempvisible = 1;
			}
		}
	};

	public _CardClass(Context context, int width, int height) {
		_act = (GameActivity) context;
		cardHeight = height;
		cardWidth = width;
		drawbmp = null;
		// Bound to the main looper so hide runs on the UI thread.
		handler = new Handler(_act.getMainLooper());

	}

	private void FlipCard() {
		RelativeLayout gl = (RelativeLayout) _act.getWindow().getDecorView()
				.getRootView().findViewById(R.id.mainlayout1);
		// Without the layout, the flip completes at once with no animation: the card leaves
		// MovingCards and takes tempvisible.
		if (gl == null) {
			if (_act.MovingCards.indexOf(this) > -1)
				_act.MovingCards.remove(_act.MovingCards.indexOf(this));
			visible = tempvisible;
			disabled = 0;
			isfliping = false;
			return;
		}

		CardList tc = new CardList(0, 0);
		tc.add(this);
		_act.MovingCards.add(this);

		// Earlier overlays are removed first, so a new animation never leaves old ones in the
		// layout.
		RemoveFlipViews();
		frontCards = new _DragCards(_act, tc, cardWidth, cardHeight, 0);
		frontCards.withShadow = false;
		backCards = new _DragCards(_act, tc, cardWidth, cardHeight, 0);
		backCards.withShadow = false;

		backCards.BackCard = true;

		gl.addView(frontCards);

		frontCards.setVisibility(View.INVISIBLE);

		gl.addView(backCards);

		// Both overlays are shifted up and left by 10% of the card width on each axis from the
		// card's position.
		frontCards.setX(cardX - cardWidth * .1f);
		frontCards.setY(cardY - cardWidth * .1f);
		backCards.setX(cardX - cardWidth * .1f);
		backCards.setY(cardY - cardWidth * .1f);

		flipAnimation = new _FlipAnimation(backCards, frontCards);
		flipAnimation.setAnimationListener(this);
		flipAnimation.setDuration(400);

		// One _FlipAnimation instance runs on both overlays for 400 ms, with this card as its
		// listener.
		frontCards.startAnimation(flipAnimation);
		backCards.startAnimation(flipAnimation);
	}

	private void RemoveFlipViews() {
		RelativeLayout gl = (RelativeLayout) _act.findViewById(R.id.mainlayout1);
		if (gl == null)
			return;

		// Both overlays are removed, also the one a flip left hidden. An overlay whose animation
		// has ended loses it first, so the layer does not draw it again; one still animating is
		// drawn by the layer until its animation ends.
		if (backCards != null) {
			if (backCards.getAnimation() != null && backCards.getAnimation().hasEnded())
				backCards.clearAnimation();
			gl.removeView(backCards);
			backCards = null;
		}
		if (frontCards != null) {
			if (frontCards.getAnimation() != null && frontCards.getAnimation().hasEnded())
				frontCards.clearAnimation();
			gl.removeView(frontCards);
			frontCards = null;
		}
	}

	public int GetVisible() {
		return visible;
	}

	/**
	 * Slides an overlay from (cardX, cardY) to (newX, newY) over speed ms, and returns at once if
	 * the layout is missing. vis is the visibility applied at the end, flip queues a flip
	 * afterwards, and a non-null nownedcards receives the card.
	 */
	public void MoveCard(int newX, int newY, CardList nownedcards,
			boolean isRedColor, boolean flip, int vis, int speed) {
		RelativeLayout gl = (RelativeLayout) _act.findViewById(R.id.mainlayout1);
		if (gl == null)
			return;

		_act.MovingCards.add(this);
		tempvisible = vis;
		disabled = 1;
		ismoving = true;
		_newOwner = nownedcards;
		flipaftermove = flip;

		CardList tc = new CardList(0, 0);
		tc.add(this);

		RemoveFlipViews();

		frontCards = new _DragCards(_act, tc, cardWidth, cardHeight, 0);
		frontCards.withShadow = false;
		frontCards.BackCard = isRedColor;
		frontCards.setVisibility(View.VISIBLE);
		gl.addView(frontCards);

		// The moves are relative: from cardX 100 to newX 250 the overlay travels 150 px right.
		frontCards.animate().setDuration(speed)
				.translationXBy(newX - cardX).translationYBy(newY - cardY)
				.withEndAction(new Runnable() {

					@Override
					public void run() {
						// The end steps run in order: leave MovingCards, re-enable, apply the
						// visibility, join the new owner, post hide after 50 ms, and finally check
						// for a win with the card already in its list.
						if (_CardClass.this._act.MovingCards.indexOf(self) > -1)
							_CardClass.this._act.MovingCards
									.remove(_CardClass.this._act.MovingCards
											.indexOf(self));

						_CardClass.this.disabled = 0;
						setVisibleOf(_CardClass.this.tempvisible,_CardClass.this);

						if (getNewOwner(_CardClass.this) != null)
							getNewOwner(_CardClass.this).addCard(
									getSelf(_CardClass.this));

						clearNewOwner(_CardClass.this);

						getHandler(_CardClass.this).postDelayed(getHide(_CardClass.this),50);

						if ((__GameLayout) _act.findViewById(R.id.mainlayout1) != null)
							((__GameLayout) _act.findViewById(R.id.mainlayout1))
									.CheckWin();

					}
				}).withStartAction(new Runnable() {

					@Override
					public void run() {
						_CardClass.this._act.play_sound_slide();
					}
				}).start();

	}

	/**
	 * Call after deserialization or when moving to a new activity. It rebinds the activity,
	 * handler and hide, then reloads the bitmaps.
	 */
	public void ReSet(Context context) {

		_act = (GameActivity) context;
		handler = new Handler(_act.getMainLooper());
		ReSetBMP(context);

		hide = new Runnable() {

			@Override
			public void run() {
				removeFlipViewsOf(_CardClass.this);

				_CardClass.this.ismoving = false;
				_CardClass.this.isfliping = false;
				if (_CardClass.isFlipAfterMove(_CardClass.this)) {
					triggerFlip(_CardClass.this);
					clearFlipAfterMove(_CardClass.this);
					_CardClass.this.tempvisible = 1;
				}
			}
		};
	}

	/**
	 * Recycles any cached drawbmp, picks a picture bitmap for J, K or Q faces (case-insensitive)
	 * or null for others, and takes the card size from the layout when it exists.
	 */
	public void ReSetBMP(Context context) {

		if (drawbmp != null)
			if (!drawbmp.isRecycled())
				drawbmp.recycle();
		drawbmp = null;
		bmp = null;

		if (cardText.equalsIgnoreCase("J"))
			bmp = _act._BE.card_j;
		if (cardText.equalsIgnoreCase("K"))
			bmp = _act._BE.card_k;
		if (cardText.equalsIgnoreCase("Q"))
			bmp = _act._BE.card_q;

		if (_act.findViewById(R.id.mainlayout1) != null) {
			cardWidth = ((__GameLayout) _act.findViewById(R.id.mainlayout1)).card_width;
			cardHeight = ((__GameLayout) _act.findViewById(R.id.mainlayout1)).card_height;
		}
	}

	public void SetVisible(int i, boolean ShouldScale) {
		// Animates only when scaling is asked, the value changes from 0 and cardX is positive.
		// Visible 0 to 1 at cardX 40 flips; cardX 0 sets the value at once.
		if (ShouldScale && visible != i && visible == 0 && cardX > 0) {
			tempvisible = i;
			_FlipCard();
		} else
			visible = i;
	}

	public void Shake() {
		ViewGroup gl = (RelativeLayout) _act.getWindow().getDecorView()
				.getRootView().findViewById(R.id.mainlayout1);

		CardList tc = new CardList(0, 0);
		tc.add(this);

		RemoveFlipViews();

		// Set before the animation starts, so onAnimationStart plays the invalid-move sound.
		isshaking = true;
		disabled = 1;
		frontCards = new _DragCards(_act, tc, cardWidth, cardHeight, 0);
		frontCards.withShadow = false;
		frontCards.BackCard = false;
		frontCards.setVisibility(View.VISIBLE);
		gl.addView(frontCards);
		Animation shakeAnimation = AnimationUtils.loadAnimation(_act,
				R.anim.shake);
		shakeAnimation.setAnimationListener(this);
		frontCards.startAnimation(shakeAnimation);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// isfliping tells a flip end from a shake end; slides use the property animator and never
		// reach this listener.
		if (isfliping) {
			if (_act.MovingCards.indexOf(self) > -1)
				_act.MovingCards.remove(_act.MovingCards.indexOf(self));
			visible = tempvisible;
			disabled = 0;
			if ((__GameLayout) _act.findViewById(R.id.mainlayout1) != null)
				((__GameLayout) _act.findViewById(R.id.mainlayout1)).invalidate();

			handler.removeCallbacks(rotate);
		} else {
			disabled = 0;
			isshaking = false;
		}

		// In both cases hide drops the overlays 15 ms later.
		handler.postDelayed(hide, 15);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (isshaking)
			_act.play_sound_invalide();
	}

	/**
	 * Copies text, bitmap, type, visibility and colour without animating. Position, size and
	 * animation state start fresh, with width and height 0.
	 */
	public static _CardClass cloneCard(_CardClass src, GameActivity context) {
		_CardClass _cc=new _CardClass(context,0,0);
		_cc.cardText=src.cardText;
		_cc.bmp=src.bmp;
		_cc.cardType=src.cardType;
		_cc.SetVisible(src.GetVisible(), false);
		_cc.cardColor=src.cardColor;
		return _cc;
	}

	private transient Runnable rotate;
	private transient CardList _newOwner;

	private void _FlipCard() {
		// Does nothing unless cardX is positive; the flags then stay unchanged.
		if (cardX > 0) {
			isfliping = true;
			disabled = 1;
			FlipCard();
		}
	}

	/**
	 * Static accessors through which the runnables reach this card's private state.
	 */
	private static CardList getNewOwner(_CardClass cardClass) {
		return cardClass._newOwner;
	}
	
	private static boolean isFlipAfterMove(_CardClass cardClass) {
		return cardClass.flipaftermove;
	}	
	
	private static Handler getHandler(_CardClass cardClass) {
		return cardClass.handler;
	}
	
	private static void clearNewOwner(_CardClass cardClass) {
		cardClass._newOwner=null;
	}	
	
	private static void removeFlipViewsOf(_CardClass cardClass) {
		cardClass.RemoveFlipViews();
	}
	private static Runnable getHide(_CardClass cardClass) {
		return cardClass.hide;
	}
	
	private static void setVisibleOf(int vis, _CardClass cardClass) {
		cardClass.visible=vis;
	}	
	
	private static _CardClass getSelf(_CardClass cardClass) {
		return cardClass.self;
	}	
	
	private static void clearFlipAfterMove(_CardClass cardClass) {
		cardClass.flipaftermove=false;
	}

	private static void triggerFlip(_CardClass cardClass) {
		cardClass._FlipCard();
	}

}
