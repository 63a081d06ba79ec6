package com.bp.solitaire;

import android.content.DialogInterface;
import android.view.ViewGroup;

/**
 * Confirm action: resets this game's statistics, closes overlay Bl if open, then reopens the
 * statistics view to show the cleared values.
 */
class __GameLayout$5$1 implements DialogInterface.OnClickListener
{
    final __GameLayout$5 this$1;

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        this$1.this$0.act.play_sound_btn();
        this$1.this$0.act.Reset_GameStat(this$1.this$0.GameIndex);
        ViewGroup bl = this$1.this$0.Bl;
        if (bl != null)
        {
            bl.removeAllViews();
            this$1.this$0.removeView(this$1.this$0.Bl);
            this$1.this$0.Bl = null;
        }
        this$1.this$0.ShowStatistics();
    }

    public __GameLayout$5$1(__GameLayout$5 listener)
    {
        this$1 = listener;
    }
}
