// Stand-in for the Mobile Ads MobileAds: initialisation has no adapters, and the listener is posted to the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import h3.b_2;
import h3.c_2;

public final class MobileAds {

    public static void a(Context context, c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new b_2()));
    }

    public static void b() {
    }
}
