// Stand-in for the Mobile Ads AdView state holding the ad unit id.
package j3;

public final class z1_2 {

    public String a;
}
