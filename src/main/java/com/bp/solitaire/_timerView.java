/*
 * Draws the elapsed time as dark text on a translucent white rounded badge with a dark outline.
 * Its time field is set from outside, and onDraw formats it with the main layout's GetTXTFromtime.
 * init casts the context, so every constructor must be given a GameActivity.
 */
package com.bp.solitaire;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class _timerView extends View {

	private GameActivity _act;
	private final Rect rct2 = new Rect(0, 0, 0, 0);

	private void init(Context context) {

		// In edit mode _act stays null, so onDraw must also return before using it.
		if (isInEditMode()) {
			return;
		}

		_act = (GameActivity) context;

		this.setBackgroundColor(Color.TRANSPARENT);

		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setFilterBitmap(true);

	}

	@Override
	public void onDraw(Canvas canvas) {

		if (isInEditMode()) {
			super.onDraw(canvas);
			return;
		}

		paint.setTypeface(_BitmapEngine.intfont);

		String str = ((__GameLayout) _act.findViewById(R.id.mainlayout1))
				.GetTXTFromtime(time);

		// Orientation value 1 uses larger text: with plot_width 1000 the size is 45, and 33
		// otherwise.
		if (_act.getScreenOrientation() == 1) {
			paint.setTextSize((int) (((__GameLayout) _act
					.findViewById(R.id.mainlayout1)).plot_width * 0.045f));
		} else {
			paint.setTextSize((int) (((__GameLayout) _act
					.findViewById(R.id.mainlayout1)).plot_width * 0.033f));
		}

		paint.getTextBounds(str, 0, str.length(), rct2);

		// Only the view's size is used here; all four sides copied from the text bounds are
		// overwritten.
		rctf.set(rct2);
		rctf.left = 0;
		rctf.top = 2.0f;
		rctf.right = getWidth();
		rctf.bottom = getHeight();

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.argb(170, 255, 255, 255));

		canvas.drawRoundRect(rctf, rctf.height() * 0.2f, rctf.height() * 0.2f,
				paint);

		// The inset rect is used for the outline and then for placing the text.
		rctf.inset(getHeight() * 0.05f, getHeight() * 0.02f);

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.argb(170, 10, 10, 10));
		paint.setStrokeWidth((float) getWidth() * 0.02f);

		canvas.drawRoundRect(rctf, rctf.height() * 0.2f, rctf.height() * 0.2f,
				paint);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.argb(170, 10, 10, 10));

		paint.getTextBounds(str, 0, str.length(), rct2);

		// The text starts at 24% of the inner width and is centred by adding half the text height
		// to the vertical midpoint.
		canvas.drawText(str, rctf.left + rctf.width() * 0.24f, rctf.top
				+ rctf.height() / 2f + rct2.height() / 2, paint);


		paint.setTypeface(_BitmapEngine.font);
		
		canvas.drawText("m", rctf.width() * 0.03f,
				rctf.bottom + 2.0f - rctf.bottom * 0.17f, paint);

		// The typeface is reset so the shared paint starts plain on the next draw.
		paint.setTypeface(null);
		
	}

	public int time = 0; // 计时

	private final RectF rctf = new RectF(0, 0, 0, 0);

	private final Paint paint = new Paint();

	public _timerView(Context context) {
		super(context);
		init(context);
	}

	public _timerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public _timerView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

}
