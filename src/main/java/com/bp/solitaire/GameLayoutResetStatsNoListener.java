/*
 * Cancel handler for the reset-statistics confirmation dialog; GameLayoutResetStatsListener builds
 * it together with the confirm handler and passes itself in.
 */
package com.bp.solitaire;

import android.content.DialogInterface;

/**
 * Cancel action: only dismisses the dialog, leaving statistics untouched.
 */
class GameLayoutResetStatsNoListener implements DialogInterface.OnClickListener
{
    final GameLayoutResetStatsListener listener;

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // No button sound plays here, unlike the confirm path.
        dialoginterface.dismiss();
    }

    public GameLayoutResetStatsNoListener(GameLayoutResetStatsListener listener)
    {
        this.listener = listener;
    }
}
