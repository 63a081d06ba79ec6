/*
 * Draws a calendar cell in one of three ways, chosen in onDraw. When tip is positive it draws a
 * progress bar of fulldays out of alldays in the lower third, plus a glyph once the two are equal.
 * Otherwise, if data's first three entries sum above zero, it draws one marker glyph. Otherwise
 * the superclass draws as usual. Callers set the public fields and then invalidate; every
 * constructor casts the Context to GameActivity.
 */
package com.bp.solitaire;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.g1_2;

public class _CalendarTextView extends g1_2 {

	private GameActivity act = null;
	/**
	 * When non-null it must have at least three entries; only indices 0 to 2 are read.
	 */
	public int[] data = null;

	private final Rect rct = new Rect(0, 0, 0, 0);
	private final Rect rct2 = new Rect(0, 0, 0, 0);

	public int alldays = 0;
	public int fulldays = 0;
	/**
	 * Any positive value selects the progress-bar mode, and data is then ignored.
	 */
	public int tip = 0;

	private final Paint paint = new Paint();

	public _CalendarTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		Init((GameActivity) context);
	}

	public _CalendarTextView(Context context) {
		super(context, null);

		Init((GameActivity) context);
	}

	public _CalendarTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		Init((GameActivity) context);
	}

	private void Init(GameActivity _act) {
		act = _act;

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

		if (tip > 0) {

			// The outline spans the middle half horizontally and the bottom third vertically, with
			// a stroke of 5% of the height.
			rct.set(this.getWidth() / 4, this.getHeight() * 2 / 3, this
					.getWidth() * 3 / 4, this.getHeight());
			paint.setStyle(Style.STROKE);
			paint.setColor(act._BE.TextColor);
			paint.setStrokeWidth(this.getHeight() * 0.05f);
			Canvas.drawRect(rct, paint);

			// The fill starts at width/4 and grows by fulldays/alldays of 3*width/4. For width 200
			// and 3 of 6 days: 50 + 0.5*150 = 125.
			rct.set(this.getWidth() / 4, this.getHeight() * 2 / 3, this
					.getWidth() / 4 + (int) (fulldays / (float) (alldays)
					* (this.getWidth() * 3 / 4)), this.getHeight());
			paint.setStyle(Style.FILL);
			paint.setColor(act._BE.TextColor);
			Canvas.drawRect(rct, paint);

			// Once every day is done, a large glyph is drawn flush with the right edge, with its
			// baseline at the bottom.
			if (fulldays == alldays) {
				paint.setTypeface(_BitmapEngine.font);
				rct.set(0, 0, this.getWidth(), this.getHeight());
				rct.set(0, 0, this.getWidth(), this.getHeight());
				paint.setTextSize(rct.height() * 1.3f);
				paint.getTextBounds("O", 0, 1, rct2);
				Canvas.drawText("O",
						rct.right-rct2.width(),
						rct.height(), paint);
			}

			return;
		}

		if (data != null && data[0] + data[1] + data[2] > 0) {

			String text = "M";
			// A different glyph marks a cell whose three counts are all positive.
			if (data[0] > 0 && data[1] > 0 && data[2] > 0)
				text = "N";

			rct.set(0, 0, this.getWidth(), this.getHeight());
			int tS = rct.height();

			paint.setTypeface(_BitmapEngine.font);
			paint.setStyle(Style.FILL);
			paint.setTextSize(tS * 1.2f);
			paint.setColor(act._BE.TextColor);
			paint.getTextBounds(text, 0, 1, rct2);
			// The baseline lies just below the middle plus half the glyph height, which centres
			// the glyph vertically.
			Canvas.drawText(text,
					ListAccess.CardListHelper.subtractWidthShare(rct2,2,ListAccess.CardListHelper.addWidthShare(rct,2,rct.left)),
					rct.height() / 1.95f+rct2.height()/2, paint);

		} else
			super.onDraw(Canvas);
	}

}
