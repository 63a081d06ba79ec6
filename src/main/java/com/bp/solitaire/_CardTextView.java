/*
 * Text view with fixed styling: the interface font, the text colour from act._BE.TextColor, and a
 * pixel text size of 3.6% of the shorter screen side (1080×1920 gives 38.88 px). Both constructors
 * apply the same settings.
 */
package com.bp.solitaire;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.g1_2;

public class _CardTextView extends g1_2 {

    private GameActivity act = null;

    public _CardTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The context must be a GameActivity, or this cast throws.
        act = (GameActivity)context;
        this.setTypeface(_BitmapEngine.intfont);
        this.setTextColor(act._BE.TextColor);
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)Math.min(act._BE.ScreenWidth,act._BE.ScreenHeight)*0.036f);
    }

    public _CardTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        act = (GameActivity)context;
        this.setTypeface(_BitmapEngine.intfont);
        this.setTextColor(act._BE.TextColor);
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)Math.min(act._BE.ScreenWidth,act._BE.ScreenHeight)*0.036f);
    }
}
