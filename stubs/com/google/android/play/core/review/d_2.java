// Stand-in for Play Core's review request callback.
package com.google.android.play.core.review;

import q6.h_2;

public final class d_2 {

    public d_2(f_2 service, h_2 source, h_2 result) {
    }
}
