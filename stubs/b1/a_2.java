// Stand-in for the app's own text-centring helpers that the shrinker placed here.
package b1;

import android.graphics.Rect;

public final class a_2 {

    public static int w(Rect r, int n, int v) {
        return v + r.width() / n;
    }

    public static int y(Rect r, int n, int v) {
        return v - r.width() / n;
    }

    public static int f(Rect r, int n, int v) {
        return v + r.height() / n;
    }
}
