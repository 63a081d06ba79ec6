package com.bp.solitaire;

import t6.b_2;

public final class ConsentFormDismissedListener implements t6.e_2 {
    public final GameActivity activity;

    public ConsentFormDismissedListener(GameActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes req to GameActivity.consentFormDismissed together with the activity held here.
     */
    @Override
    public void a(b_2 req) {
        GameActivity.consentFormDismissed(activity, req);
    }
}
