// Stand-in for the Mobile Ads AdSize.
package b3;

public final class g {

    public static final g k = new g(320, 50);

    public boolean d;

    public g(int width, int height) {
    }
}
