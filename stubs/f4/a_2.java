// Stand-in for GoogleSignInClient: no sign-in implementation, every attempt fails.
package f4;

import android.content.Context;

import k4.b_2;

import q6.g;

/**
 * The stored context and options go unused.
 */
public final class a_2 {

    public final Context s;
    public final b_2 v;

    public a_2(Context context, b_2 options) {
        this.s = context;
        this.v = options;
    }

    public int g() {
        return 2;
    }

    public g f() {
        return a.a_2.g(new Exception("Sign-in is not available."));
    }

    public g e() {
        return a.a_2.g(new Exception("Sign-in is not available."));
    }
}
