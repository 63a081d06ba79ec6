/*
 * Button handler that asks for confirmation through ShowDialog with the reset message. The yes and
 * no listeners receive this object, so they can reach the layout.
 */
package com.bp.solitaire;

import android.view.View;

class GameLayoutResetStatsListener implements View.OnClickListener
{
    final __GameLayout outer;

    @Override
    public void onClick(View view)
    {
        outer.act.ShowDialog(outer.act.getString(R.string.reset_stats_msg), 2, new GameLayoutResetStatsYesListener(this), new GameLayoutResetStatsNoListener(this));
    }

    public GameLayoutResetStatsListener(__GameLayout __gamelayout)
    {
        outer = __gamelayout;
    }
}
