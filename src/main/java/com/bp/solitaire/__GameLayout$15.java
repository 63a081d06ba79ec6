package com.bp.solitaire;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Closes overlay Bl after hiding ads and saves settings. Bl is nulled so later checks see no
 * overlay open.
 */
class __GameLayout$15 implements View.OnClickListener
{
    final __GameLayout this$0;
    final RelativeLayout val$parent;

    @Override
    public void onClick(View view)
    {
        this$0.act.play_sound_btn();
        this$0.act.HideAds(val$parent);
        this$0.Bl.removeAllViews();
        this$0.removeView(this$0.Bl);
        this$0.Bl = null;
        this$0.SaveSettings();
    }

    public __GameLayout$15(__GameLayout __gamelayout, RelativeLayout relativelayout)
    {
        this$0 = __gamelayout;
        val$parent = relativelayout;
    }
}
