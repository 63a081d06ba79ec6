// Stand-in for the Mobile Ads RequestConfigurationParcel.
package com.google.android.gms.ads.internal.client;

import b3.o_2;

public final class zzfv {

    public zzfv(o_2 configuration) {
    }
}
