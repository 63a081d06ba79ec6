package com.bp.solitaire;

/**
 * Called when the consent information is updated; shows the form if one is needed.
 */
class ConsentUpdateListener implements t6.c_2 {
    final GameActivity activity;

    public ConsentUpdateListener(GameActivity activity, int which) {
        this.activity = activity;
    }

    @Override
    public void a() {
        GameActivity.consentInfoUpdated(activity);
    }
}
