// Stand-in for the Mobile Ads AdError.
package b3;

public final class a_2 {
}
