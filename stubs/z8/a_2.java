// Stand-in for the Leonids AlphaModifier (fade-out).
package z8;

public final class a_2 {

    public a_2(long duration) {
    }
}
