// Stand-in for the Mobile Ads InterstitialAdLoadCallback.
package o3;

import b3.l_2;

public abstract class b_2 {

    public void onAdFailedToLoad(l_2 error) {
    }

    public void onAdLoaded(a_2 ad) {
    }
}
