package com.bp.solitaire;

import android.graphics.Rect;
import android.graphics.RectF;

import java.io.Serializable;

/**
 * Int rectangle that can be Java-serialized with the saved piles (android.graphics.Rect is not
 * Serializable).
 */
public class _SerRect implements Serializable {

	private static final long serialVersionUID = 888888;
	public int left;
	public int top;
	public int right;
	public int bottom;

	public _SerRect() {
	}

	public _SerRect(int left, int top, int right, int bottom) {
		set(left, top, right, bottom);
	}

	public void set(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public int width() {
		return right - left;
	}

	public int height() {
		return bottom - top;
	}

	/**
	 * Same rule as Rect.contains: left and top edges inside, right and bottom outside.
	 */
	public boolean contains(int x, int y) {
		return left < right && top < bottom && x >= left && x < right && y >= top && y < bottom;
	}

	public void setTo(Rect r) {
		r.set(left, top, right, bottom);
	}

	public void setTo(RectF r) {
		r.set(left, top, right, bottom);
	}
}
