// Stand-in for Play Core's review service: no Play Store to bind to.
package com.google.android.play.core.review;

import android.content.Context;

import j3.g1_2;

import r6.j_2;

public final class f_2 {

    public static final g1_2 c = new g1_2("ReviewService");

    public final j_2 a = null;
    public final String b;

    public f_2(Context context) {
        this.b = context.getPackageName();
    }
}
