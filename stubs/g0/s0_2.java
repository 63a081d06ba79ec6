// Stand-in for AndroidX core's ViewCompat: its view map.
package g0;

import java.util.WeakHashMap;

public final class s0_2 {

    public static final WeakHashMap a = new WeakHashMap();
}
