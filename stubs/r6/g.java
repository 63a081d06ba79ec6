// Stand-in for Play Core's review request task.
package r6;

import com.google.android.play.core.review.d_2;

import q6.h_2;

public final class g implements Runnable {

    public g(j_2 connection, h_2 source, h_2 result, d_2 callback) {
    }

    @Override
    public void run() {
    }
}
