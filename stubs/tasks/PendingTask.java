// Stand-in for a Play services Task of a Play Games call.
package tasks;

import java.util.concurrent.Executor;

import q6.c_2;
import q6.e_2;
import q6.o_2;

public final class PendingTask extends o_2 {

    public PendingTask(Exception failure) {
        super(failure);
    }

    public void addListener(c_2 listener) {
        k(listener);
    }

    // Every Play Games call fails, so no success listener is called.
    public void addListenerOn(Executor executor, e_2 listener) {
    }
}
