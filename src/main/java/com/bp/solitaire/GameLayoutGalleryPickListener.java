/*
 * Button handler that rechecks gallery permission on each click and stores the result in
 * M_Gallery_Allow. Only when permission is granted does it remember the card view in clv and
 * launch the picker.
 */
package com.bp.solitaire;

import android.content.Intent;
import android.view.View;

/**
 * Opens the system image picker for images only; the result comes back with request code
 * SELECT_PICTURE_ACTIVITY_REQUEST_CODE.
 */
class GameLayoutGalleryPickListener implements View.OnClickListener
{
    final __GameLayout outer;
    final _CardListView cardListView;

    @Override
    public void onClick(View view)
    {
        outer.act.play_sound_btn();
        outer.act.M_Gallery_Allow = outer.act.CheckForGalleryPermision();
        if (outer.act.M_Gallery_Allow)
        {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // clv is set before the launch, so it is in place by the time any result returns.
            outer.act.clv = cardListView;
            // startActivityIfNeeded starts the picker only when a new activity instance is needed
            // for the intent.
            outer.act.startActivityIfNeeded(intent, GameActivity.SELECT_PICTURE_ACTIVITY_REQUEST_CODE);
        }
    }

    public GameLayoutGalleryPickListener(__GameLayout __gamelayout, _CardListView _pcardlistview)
    {
        outer = __gamelayout;
        cardListView = _pcardlistview;
    }
}
