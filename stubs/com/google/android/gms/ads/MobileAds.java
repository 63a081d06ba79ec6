// Stand-in for the Mobile Ads MobileAds: initialisation completes at once with no adapters.
package com.google.android.gms.ads;

import android.content.Context;

import h3.b_2;
import h3.c_2;

public final class MobileAds {

    public static void a(Context context, c_2 listener) {
        listener.onInitializationComplete(new b_2());
    }

    public static void b() {
    }
}
