// Stand-in for Play Core's service connection manager.
package r6;

import android.os.Handler;
import android.os.Looper;

public final class j_2 {

    public Handler a() {
        return new Handler(Looper.getMainLooper());
    }
}
