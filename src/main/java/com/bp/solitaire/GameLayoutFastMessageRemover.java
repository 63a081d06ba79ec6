/*
 * Runnable that removes a given TextView from the layout, so a message view can be taken down from
 * a later posted task.
 */
package com.bp.solitaire;

import android.widget.TextView;

class GameLayoutFastMessageRemover implements Runnable
{
    final __GameLayout outer;
    final TextView tv;

    @Override
    public void run()
    {
        outer.removeView(tv);
    }

    public GameLayoutFastMessageRemover(__GameLayout __gamelayout, TextView textview)
    {
        outer = __gamelayout;
        tv = textview;
    }
}
