// Stand-in for the app's own list helper that the shrinker placed here: the element n places from the end.
package com.google.android.gms.internal.ads;

import java.util.List;

public final class dk0 {

    public static Object m(int n, List list) {
        return list.get(list.size() - n);
    }
}
