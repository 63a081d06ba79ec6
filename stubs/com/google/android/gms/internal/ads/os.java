// Stand-in for the consent SDK's consent-info update task: the update succeeds.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import f6.b_2;

import m6.x_2;

import t6.c_2;
import t6.d_2;

public final class os implements Runnable {

    private final c_2 onSuccess;

    public os(b_2 component, Activity activity, x_2 parameters, c_2 onSuccess, d_2 onFailure) {
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        onSuccess.a();
    }
}
