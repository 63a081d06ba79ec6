package com.bp.solitaire;

import android.content.Intent;
import android.view.View;

/**
 * Opens the system image picker for images only; the result comes back with request code 666.
 */
class __GameLayout$19 implements View.OnClickListener
{
    final __GameLayout this$0;
    final _CardListView val$cardListView;

    @Override
    public void onClick(View view)
    {
        this$0.act.play_sound_btn();
        this$0.act.M_Gallery_Allow = this$0.act.CheckForGalleryPermision();
        // Without gallery permission the tap only plays the button sound.
        if (this$0.act.M_Gallery_Allow)
        {
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            this$0.act.clv = val$cardListView;
            this$0.act.startActivityIfNeeded(intent, 666);
        }
    }

    public __GameLayout$19(__GameLayout __gamelayout, _CardListView _pcardlistview)
    {
        this$0 = __gamelayout;
        val$cardListView = _pcardlistview;
    }
}
