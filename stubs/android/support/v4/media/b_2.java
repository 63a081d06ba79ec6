// Stand-in for AndroidX core's ContextCompat/ActivityCompat permission calls, with the app's constants.
package android.support.v4.media;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

public final class b_2 {

    public static int d(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static int D(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
    }

    /**
     * The request code is fixed here, while ActivityCompat.requestPermissions takes it as an
     * argument.
     */
    public static void x(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 0x309);
    }
}
