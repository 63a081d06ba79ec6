/*
 * Close handler for overlay Bl. It plays the button sound, hides the native ad frame unless the
 * win screen is showing, then clears Bl, detaches it from the layout and sets the field to null.
 * Bl must be non-null when the button is pressed, because it is read without a check.
 */
package com.bp.solitaire;

import android.view.View;
import android.widget.RelativeLayout;

/** Listener of the Close button of overlay Bl. */
class GameLayoutOverlayCloseListener implements View.OnClickListener {

    final __GameLayout outer;
    final RelativeLayout NativeAdFramelayout;

    public GameLayoutOverlayCloseListener(__GameLayout outer, RelativeLayout nativeAdFrame) {
        this.outer = outer;
        this.NativeAdFramelayout = nativeAdFrame;
    }

    @Override
    public void onClick(View v) {
        outer.act.play_sound_btn();
        if (!outer.WinScreen) {
            outer.act.HideAds(NativeAdFramelayout);
        }
        outer.Bl.removeAllViews();
        outer.removeView(outer.Bl);
        outer.Bl = null;
    }
}
