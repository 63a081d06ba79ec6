// Stand-in for AppCompatActivity's saved-state provider.
package androidx.appcompat.app;

public final class m_2 {

    public m_2(o_2 activity) {
    }
}
