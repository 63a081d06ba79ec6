// Stand-in for the Mobile Ads RequestConfiguration.
package b3;

import java.util.List;

public final class o_2 {

    public final int a;

    public o_2(int tagForChildDirectedTreatment, String maxAdContentRating, List testDeviceIds) {
        this.a = tagForChildDirectedTreatment;
    }
}
