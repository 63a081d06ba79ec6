// Stand-in for the Mobile Ads AdView: an empty banner view.
package b3;

import android.content.Context;

import j3.z1_2;

public final class h_2 extends j_2 {

    public final z1_2 s = new z1_2();

    public h_2(Context context) {
        super(context);
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e(c_2 listener) {
    }

    public void f(g size) {
    }
}
