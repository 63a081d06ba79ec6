/*
 * Draws a custom button entirely on its own canvas. The backdrop is one large glyph from the game
 * font, stroked in the border colour and then filled in the background colour. On top it draws
 * either a centred label or, when issign is set, an icon bitmap with a text to its right. Colours
 * are read from the activity's _BE on every draw, so a colour change shows on the next redraw.
 * Outside the layout editor the Context must be a GameActivity, since init casts it.
 */
package com.bp.solitaire;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.r_2;

public class _Button extends r_2 {

	/**
	 * When true, onDraw switches to the icon-plus-text layout; isFB then picks the icon bitmap and
	 * shortens the text offset.
	 */
	public Boolean issign = false;
	public Boolean isFB = false;
	private GameActivity act = null;
	/**
	 * Scratch rectangles reused on every draw. rct keeps the view bounds; rct2 holds glyph bounds,
	 * then the icon box, then the label bounds.
	 */
	private final Rect rct = new Rect(0, 0, 0, 0);
	private final Rect rct2 = new Rect(0, 0, 0, 0);
	private final Paint paint = new Paint();

	public _Button(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public _Button(Context context) {
		super(context, null);
		init(context);
	}

	public _Button(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// The layout editor has no GameActivity to cast to, so setup is skipped and onDraw defers
		// to the superclass.
		if (this.isInEditMode())
			return;

		act = (GameActivity) context;

		// Without this the view may skip onDraw entirely.
		setWillNotDraw(false);
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setFilterBitmap(true);
		paint.setTypeface(_BitmapEngine.font);
		this.setBackgroundColor(Color.TRANSPARENT);

	}

	@Override
	public void onDraw(Canvas Canvas) {
		if (this.isInEditMode()) {
			super.onDraw(Canvas);
			return;
		}

		// Reset on each draw because the icon branch switches the shared paint to intfont.
		paint.setTypeface(_BitmapEngine.font);
		
		rct.set(0, 0, getWidth(), getHeight());
		// All sizes scale from the height: a 100 px tall view gets a 0.8 px stroke, a 140 px
		// backdrop glyph and a 65 px label.
		int tS = rct.height();
		paint.setStrokeWidth(tS * 0.008f);

		String text = "j";
		if (issign)
			text = "{";

		paint.setStyle(Style.STROKE);
		paint.setTextSize(tS * 1.4f);
		paint.setColor(act._BE.BorderColor);
		paint.getTextBounds(text, 0, 1, rct2);
		Canvas.drawText(text, ListAccess.CardListHelper.subtractWidthShare(rct2,2,ListAccess.CardListHelper.addWidthShare(rct,2,rct.left)), ListAccess.CardListHelper.addHeightShare(rct2,2,ListAccess.CardListHelper.addHeightShare(rct,2,rct.top)), paint);

		paint.setStyle(Style.FILL);
		paint.setTextSize(tS * 1.4f);
		paint.setColor(act._BE.BGColor);
		// The filled pass is centred horizontally, then shifted right and down by 1% of the width,
		// so the stroked pass shows around it.
		Canvas.drawText(
				text,
				rct.left + rct.width() * 0.01f + rct.width() / 2
						- rct2.width() / 2, ListAccess.CardListHelper.addHeightShare(rct2,2,ListAccess.CardListHelper.addHeightShare(rct,2,rct.top)) + rct.width()
						* 0.01f, paint);

		if (issign) {
			rct2.set(rct);
			// The icon box is 1.82 heights wide, then inset 20% per axis: at height 100 it is 182
			// wide, shrinks by 36 per side to 110, and by 20 per side to 60 high.
			rct2.right = rct2.left + (int) (rct2.height() * 1.82f);
			rct2.inset((int) (rct2.width() * 0.2f), (int) (rct2.height() * 0.2f));
			if (isFB)
				Canvas.drawBitmap(act._BE.fb_bitmap, null, rct2, paint);
			else
				Canvas.drawBitmap(act._BE.gsign, null, rct2, paint);

			paint.setTypeface(_BitmapEngine.intfont);
			// The label starts at the icon's right edge; for the isFB icon that x is scaled to
			// 80%.
			int sign = rct2.right;
			if (isFB)
				sign = (int) (sign * 0.8f);

			paint.setTextSize(tS * 0.4f);

			// A tag, when set, must be an Integer string resource id, and its string replaces the
			// view's own text.
			if (getTag() == null) {

				paint.getTextBounds(getText().toString(), 0,
						getText().toString().length(), rct2);
				paint.setColor(act._BE.TextColor);
				Canvas.drawText(
						getText().toString(),
						sign + rct.width() * 0.01f,
						ListAccess.CardListHelper.addHeightShare(rct,2,rct.top) + rct2.height() / 3f
								, paint);
			} else {
				paint.getTextBounds(act.getString((Integer) getTag()), 0,
						act.getString((Integer) getTag()).length(), rct2);
				paint.setColor(act._BE.TextColor);
				Canvas.drawText(
						act.getString((Integer) getTag()),
						sign + rct.width() * 0.01f,
						ListAccess.CardListHelper.addHeightShare(rct,2,rct.top) + rct2.height() / 3f
								, paint);
			}
		} else {
			paint.setStyle(Style.FILL);
			paint.setTextSize(tS * 0.65f);
			paint.setColor(act._BE.TextColor);
			// Only the first character is measured, so the text must be non-empty and centring is
			// based on that character.
			paint.getTextBounds(getText().toString(), 0, 1, rct2);
			Canvas.drawText(
					getText().toString(),
					rct.left + rct.width() * 0.01f + rct.width() / 2
							- rct2.width() / 2, ListAccess.CardListHelper.addHeightShare(rct2,2,ListAccess.CardListHelper.addHeightShare(rct,2,rct.top)), paint);
		}
	}

}
