// Stand-in for a Leonids particle initializer.
package y8;

public final class a_2 {

    public a_2(int value) {
    }
}
