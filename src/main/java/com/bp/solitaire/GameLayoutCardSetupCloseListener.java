/*
 * Close button handler for the card setup panel in the layout's Bl: after the button sound and
 * hiding ads in the parent, it empties and removes the panel, clears Bl, then saves settings.
 */
package com.bp.solitaire;

import android.view.View;
import android.widget.RelativeLayout;

class GameLayoutCardSetupCloseListener implements View.OnClickListener
{
    final __GameLayout outer;
    final RelativeLayout parent;

    @Override
    public void onClick(View view)
    {
        outer.act.play_sound_btn();
        outer.act.HideAds(parent);
        // Bl must be non-null here, as it is used without a check.
        outer.Bl.removeAllViews();
        outer.removeView(outer.Bl);
        outer.Bl = null;
        outer.SaveSettings();
    }

    public GameLayoutCardSetupCloseListener(__GameLayout __gamelayout, RelativeLayout relativelayout)
    {
        outer = __gamelayout;
        parent = relativelayout;
    }
}
