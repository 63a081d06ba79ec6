// Stand-in for the consent SDK's form-error callback and form-loader builder.
package v1;

import f6.i0_2;

import t6.b_2;
import t6.e_2;

public final class k_2 {

    private final e_2 listener;
    public i0_2 t;

    public k_2(e_2 listener, int kind) {
        this.listener = listener;
    }

    public k_2(int kind, boolean flag) {
        this.listener = null;
    }

    public Object a_4() {
        return new f6.g();
    }

    public void c(b_2 formError) {
        listener.a(formError);
    }
}
