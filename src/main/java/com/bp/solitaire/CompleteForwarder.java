package com.bp.solitaire;

import q6.c_2;
import q6.g;

public final class CompleteForwarder implements c_2 {

    @Override
    public void onComplete(g result) {
        // Hands every completion result to LikeYesListener.ignoreResult.
        LikeYesListener.ignoreResult(result);
    }
}
