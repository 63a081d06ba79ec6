// Stand-in for the consent SDK's instance provider.
package n8;

public final class c_2 {

    public c_2(e.a_2 base, int kind) {
    }
}
