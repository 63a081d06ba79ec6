// Stand-in for a merged consent SDK provider (the app wraps it in an f6.i0_2).
package n8;

public final class c_2 {

    public c_2(e.a_2 base, int kind) {
    }
}
