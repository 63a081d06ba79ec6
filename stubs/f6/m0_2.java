// Stand-in for the consent SDK's ConsentInformation implementation: ads may be requested.
package f6;

public final class m0_2 implements t6.a_2 {

    public final d_2 a;
    public final b_2 b;
    public final i_2 c;
    public final Object d = new Object();
    public boolean e;

    m0_2(d_2 store, b_2 component, i_2 formLoader) {
        this.a = store;
        this.b = component;
        this.c = formLoader;
    }

    public boolean a() {
        return true;
    }
}
