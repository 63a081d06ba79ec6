package com.bp.solitaire;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/** Robolectric hands startActivityIfNeeded to a service that drops it; this records it as a started activity instead. */
@Implements(Activity.class)
public class RecordingShadowActivity extends ShadowActivity {
    @RealObject Activity real;

    @Implementation
    protected boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
        real.startActivityForResult(intent, requestCode, options);
        return true;
    }
}
