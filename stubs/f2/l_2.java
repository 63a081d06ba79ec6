// Stand-in for the Mobile Ads AdRequest.Builder.
package f2;

public final class l_2 {

    public l_2(int kind) {
    }
}
