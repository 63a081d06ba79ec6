/*
 * Shows a dialog with a grid of twenty fixed colour swatches and reports the tapped one through an
 * optional listener. The setters only store fields, and show() reads them while it builds the
 * layout, so they must be called before show() to have any effect. Each swatch closes the dialog
 * and then passes its palette index and colour to the listener. Back or a tap outside cancels the
 * dialog, which calls onCancel instead. With no listener set, a tap or a cancel just closes the
 * dialog.
 */
package com.bp.solitaire.colorpicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog with a grid of colour swatches. A tap reports the swatch and closes the dialog; back or a
 * tap outside reports onCancel.
 */
public class ColorPicker {

	public interface OnFastChooseColorListener {
		/**
		 * Receives the swatch's index into COLORS and its ARGB value, and is called only after the
		 * dialog has been dismissed.
		 */
		void setOnFastChooseColorListener(int position, int color);

		void onCancel();
	}

	/**
	 * No pure white: BG_Color -1 (white) means "no solid colour".
	 */
	private static final int[] COLORS = {
			0xFFFF0000, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5,
			0xFF2196F3, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A,
			0xFFCDDC39, 0xFFFFEB3B, 0xFFFF9800, 0xFF795548, 0xFF607D8B,
			0xFF000000, 0xFF404040, 0xFF9E9E9E, 0xFFFAFAFA, 0xFF0B4F2A};

	/**
	 * Owns the dialog and every view that show() creates.
	 */
	private final Activity activity;
	private int buttonWidth = 100;
	private int buttonHeight = 100;
	/**
	 * Rows break where the index is a multiple of this value, so 20 swatches in 5 columns give 4
	 * rows of 5. The value must be positive, because zero makes the modulo throw
	 * ArithmeticException.
	 */
	private int columns = 5;
	/**
	 * Every palette entry has alpha 0xFF, so the starting value of 0 matches none of them and no
	 * check mark is drawn until a colour is set.
	 */
	private int defaultColor = 0;
	private OnFastChooseColorListener listener;

	public ColorPicker(Activity activity) {
		this.activity = activity;
	}

	public void setColorButtonSize(int width, int height) {
		buttonWidth = width;
		buttonHeight = height;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public void setDefaultColorButton(int color) {
		defaultColor = color;
	}

	public void setOnFastChooseColorListener(OnFastChooseColorListener listener) {
		this.listener = listener;
	}

	public void show() {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout grid = new LinearLayout(activity);
		grid.setOrientation(LinearLayout.VERTICAL);
		grid.setBackgroundColor(Color.DKGRAY);
		// The same margin pads the grid and surrounds each swatch; with the default width of 100
		// it is 100 / 12 = 8 px.
		int margin = buttonWidth / 12;
		grid.setPadding(margin, margin, margin, margin);
		LinearLayout row = null;
		for (int i = 0; i < COLORS.length; i++) {
			// Index 0 always starts a row, so row is set before the first addView below can use
			// it.
			if (i % columns == 0) {
				row = new LinearLayout(activity);
				grid.addView(row);
			}
			// The index is copied into a final local so the anonymous click listener can capture
			// it.
			final int position = i;
			TextView swatch = new TextView(activity);
			swatch.setBackgroundColor(COLORS[i]);
			swatch.setGravity(Gravity.CENTER);
			// The check mark is sized in raw pixels at half the swatch height, so the default 100
			// gives 50 px.
			swatch.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonHeight * 0.5f);
			// The default colour is marked with a check in a contrasting colour.
			if (COLORS[i] == defaultColor) {
				swatch.setText("\u2713");
				// The sum of the three channels (at most 765) chooses the mark's colour. For
				// 0xFFFFEB3B it is 255 + 235 + 59 = 549 > 384, which gives black; for 0xFF0B4F2A
				// it is 11 + 79 + 42 = 132, which gives white.
				swatch.setTextColor(Color.red(COLORS[i]) + Color.green(COLORS[i]) + Color.blue(COLORS[i]) > 384 ? Color.BLACK : Color.WHITE);
			}
			swatch.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// dismiss() does not fire the cancel listener, so a swatch tap is never also
					// reported as onCancel.
					dialog.dismiss();
					if (listener != null)
						listener.setOnFastChooseColorListener(position, COLORS[position]);
				}
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
			params.setMargins(margin, margin, margin, margin);
			row.addView(swatch, params);
		}
		// Only a cancel (back or outside tap) reaches this listener; closing the dialog through a
		// swatch does not.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface d) {
				if (listener != null)
					listener.onCancel();
			}
		});
		dialog.setContentView(grid);
		dialog.show();
	}
}
