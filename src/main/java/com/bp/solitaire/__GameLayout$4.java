package com.bp.solitaire;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Closes overlay Bl. Ads are hidden only outside the win screen, and Bl is nulled so later checks
 * see it closed.
 */
class __GameLayout$4 implements View.OnClickListener
{
    final __GameLayout this$0;
    final RelativeLayout val$parent;

    @Override
    public void onClick(View view)
    {
        this$0.act.play_sound_btn();
        if (!this$0.WinScreen)
        {
            this$0.act.HideAds(val$parent);
        }
        this$0.Bl.removeAllViews();
        this$0.removeView(this$0.Bl);
        this$0.Bl = null;
    }

    public __GameLayout$4(__GameLayout __gamelayout, RelativeLayout relativelayout)
    {
        this$0 = __gamelayout;
        val$parent = relativelayout;
    }
}
