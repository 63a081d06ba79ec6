// Stand-in for AppCompatActivity's context-available listener.
package androidx.appcompat.app;

public final class n_2 {

    public n_2(o_2 activity) {
    }
}
