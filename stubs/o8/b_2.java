// Stand-in for Firebase Remote Config: no values fetched, so every key gives the library's empty default.
package o8;

import q6.g;

public final class b_2 {

    private static final b_2 instance = new b_2();

    public static b_2 b() {
        return instance;
    }

    public void f() {
    }

    public g a() {
        return a.a_2.g(new Exception("Remote config is not available."));
    }

    public long c(String key) {
        return 0L;
    }

    public String d(String key) {
        return "";
    }
}
