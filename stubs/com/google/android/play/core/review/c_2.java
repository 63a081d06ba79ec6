// Stand-in for Play Core's ReviewManager: the review flow completes at once.
package com.google.android.play.core.review;

import android.app.Activity;

import q6.g;
import q6.o_2;

public final class c_2 {

    public final f_2 a_3;

    public c_2(f_2 service) {
        this.a_3 = service;
    }

    public g a(Activity activity, ReviewInfo info) {
        return new o_2(null);
    }
}
