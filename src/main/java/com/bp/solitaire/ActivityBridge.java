package com.bp.solitaire;

import t6.b_2;

public final class ActivityBridge {
    public final GameActivity activity;

    public ActivityBridge(GameActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes req to GameActivity.handleConsentScreen0 together with the activity held here.
     */
    public void relay(b_2 req) {
        GameActivity.handleConsentScreen0(activity, req);
    }
}
