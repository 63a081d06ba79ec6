// Stand-in for the consent SDK's form factory (a shrunk class placed in this package).
package androidx.appcompat.widget;

public final class v_2 {

    public v_2(Object a, Object b, Object c, Object d, Object e, Object f, int kind) {
    }
}
