/*
 * Confirmation handler that resets statistics for the layout's GameIndex, removes any open panel
 * held in Bl, then shows the statistics again.
 */
package com.bp.solitaire;

import android.content.DialogInterface;
import android.view.ViewGroup;

class GameLayoutResetStatsYesListener implements DialogInterface.OnClickListener
{
    final GameLayoutResetStatsListener listener;

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        listener.outer.act.play_sound_btn();
        listener.outer.act.Reset_GameStat(listener.outer.GameIndex);
        ViewGroup bl = listener.outer.Bl;
        // Bl is null when no panel is open, so it is checked before removal.
        if (bl != null)
        {
            bl.removeAllViews();
            listener.outer.removeView(listener.outer.Bl);
            listener.outer.Bl = null;
        }
        listener.outer.ShowStatistics();
    }

    public GameLayoutResetStatsYesListener(GameLayoutResetStatsListener listener)
    {
        this.listener = listener;
    }
}
