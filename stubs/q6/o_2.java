// Stand-in for the Play services Task implementation: already complete, listeners are called at once.
package q6;

import android.app.Activity;

public class o_2 extends g {

    private final Exception failure;

    public o_2(Exception failure) {
        this.failure = failure;
    }

    @Override
    public boolean i() {
        return failure == null;
    }

    @Override
    public Object g() {
        return null;
    }

    @Override
    public g j(Activity activity, c_2 listener) {
        listener.onComplete(this);
        return this;
    }

    @Override
    public g k(c_2 listener) {
        listener.onComplete(this);
        return this;
    }
}
