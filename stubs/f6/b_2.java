// Stand-in for the consent SDK's component: consent is not required, tasks run at once.
package f6;

import android.content.Context;

/**
 * u runs each task on the calling thread, and t, v, x and z stay null.
 */
public final class b_2 {

    private static b_2 instance;

    public final Object y;
    public final Object w;
    public final Object u = new DirectExecutor();
    public Object t;
    public Object v;
    public Object x;
    public Object z;

    private b_2(Context context) {
        i_2 formLoader = new i_2();
        y = new i0_2(new m0_2(new d_2(context), this, formLoader));
        w = new i0_2(formLoader);
    }

    public static synchronized b_2 c(Context context) {
        if (instance == null) {
            instance = new b_2(context.getApplicationContext());
        }
        return instance;
    }

    static final class DirectExecutor extends i0_2 implements u_2 {

        DirectExecutor() {
            super(null);
        }

        @Override
        public void execute(Runnable task) {
            task.run();
        }
    }
}
