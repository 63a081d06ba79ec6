package com.bp.solitaire;

import android.view.View;

/**
 * Asks for confirmation first; statistics are reset only by the positive handler.
 */
class __GameLayout$5 implements View.OnClickListener
{
    final __GameLayout this$0;

    @Override
    public void onClick(View view)
    {
        this$0.act.ShowDialog(this$0.act.getString(2131689562), 2, new __GameLayout$5$1(this), new __GameLayout$5$2(this));
    }

    public __GameLayout$5(__GameLayout __gamelayout)
    {
        this$0 = __gamelayout;
    }
}
