/*
 * Double-tap handler for the layout's menu view: a visible menu becomes invisible and an invisible
 * one becomes visible. A menu in the GONE state is left as it is. True is returned either way, so
 * the double tap counts as handled.
 */
package com.bp.solitaire;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** GestureListener: a double tap opens or closes the menu panel. */
class GameLayoutGestureListener extends GestureDetector.SimpleOnGestureListener {

    final __GameLayout outer;

    public GameLayoutGestureListener(__GameLayout outer) {
        this.outer = outer;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (outer.menu.getVisibility() == View.VISIBLE) {
            outer.menu.setVisibility(View.INVISIBLE);
        } else if (outer.menu.getVisibility() == View.INVISIBLE) {
            outer.menu.setVisibility(View.VISIBLE);
        }
        return true;
    }
}
