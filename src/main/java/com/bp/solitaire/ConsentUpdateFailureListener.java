package com.bp.solitaire;

import t6.b_2;

/**
 * Called when the consent information update fails.
 */
class ConsentUpdateFailureListener implements t6.d_2 {

    @Override
    public void b(b_2 requestError) {
        GameActivity.consentInfoUpdateFailed(requestError);
    }
}
