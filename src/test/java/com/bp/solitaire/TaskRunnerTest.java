/*
 * Runs TaskRunner.executeCallable twice: the callable reports its own thread, and the callback
 * records that thread and the looper it runs on. Each round expects a worker thread other than the
 * main thread and delivery on the main looper, and calls shutdownService at its end, so the second
 * round checks that work still runs after a shutdown.
 */
package com.bp.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {

    /** The callable runs off the main thread, its result arrives on the main looper, also after a shutdown. */
    @Test
    public void deliversOnTheMainLooperAgainAfterShutdown() throws Exception {
        List<Object> seen = new ArrayList<>();
        for (int round = 0; round < 2; round++) {
            TaskRunner.getInstance().executeCallable(Thread::currentThread, worker -> {
                seen.add(worker);
                seen.add(Looper.myLooper());
            });
            Play.waitUntil(() -> seen.size() == 2);
            assertNotSame(Looper.getMainLooper().getThread(), seen.get(0));
            assertEquals(Looper.getMainLooper(), seen.get(1));
            seen.clear();
            TaskRunner.getInstance().shutdownService();
        }
    }
}
