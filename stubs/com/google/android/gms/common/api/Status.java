// Stand-in for the Play services Status.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

/**
 * Stores only the status code, unlike Status.
 */
public class Status {

    public static final Status w = new Status(0, null, null, null);
    public static final Status y = new Status(8, null, null, null);

    public final int s;

    public Status(int statusCode, String message, PendingIntent resolution, Object connectionResult) {
        this.s = statusCode;
    }
}
