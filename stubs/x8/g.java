// Stand-in for the Leonids ParticleSystem: draws no particles.
package x8;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Ignores all arguments, and list l stays empty.
 */
public final class g {

    public final List l = new ArrayList();

    public g(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
    }

    public void h() {
    }

    public void f() {
    }

    public void g() {
    }

    public void c(z8.a_2 modifier) {
    }

    public void e(View emitter, int numParticles) {
    }
}
