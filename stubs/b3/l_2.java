// Stand-in for the Mobile Ads LoadAdError.
package b3;

public final class l_2 {
}
