// Stand-in for FirebaseApp: initialising registers the default app.
package x6;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Ignores the context, so no options are read.
 */
public final class f_2 {

    public static final Object k = new Object();
    public static final Map l = new HashMap();

    public static f_2 f(Context context) {
        synchronized (k) {
            f_2 app = (f_2) l.get("[DEFAULT]");
            if (app == null) {
                app = new f_2();
                l.put("[DEFAULT]", app);
            }
            return app;
        }
    }
}
