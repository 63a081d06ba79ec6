// Stand-in for the consent SDK's internal exception.
package com.google.android.gms.internal.consent_sdk;

import t6.b_2;

public final class zzg extends Exception {

    public zzg(int code, String message) {
        super(message);
    }

    public b_2 a() {
        return new b_2();
    }
}
