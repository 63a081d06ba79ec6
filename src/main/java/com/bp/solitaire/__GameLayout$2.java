package com.bp.solitaire;

import android.widget.TextView;

/**
 * Removes the given text view from this layout when run.
 */
class __GameLayout$2 implements Runnable
{
    final __GameLayout this$0;
    final TextView val$tv;

    @Override
    public void run()
    {
        this$0.removeView(val$tv);
    }

    public __GameLayout$2(__GameLayout __gamelayout, TextView textview)
    {
        this$0 = __gamelayout;
        val$tv = textview;
    }
}
