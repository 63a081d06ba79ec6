// Stand-in for the Mobile Ads InterstitialAd implementation.
package com.google.android.gms.internal.ads;

import j3.k0_2;

public final class vj extends o3.a_2 {

    public k0_2 c;
}
