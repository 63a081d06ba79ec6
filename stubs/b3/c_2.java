// Stand-in for the Mobile Ads AdListener.
package b3;

public abstract class c_2 {

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(l_2 error) {
    }

    public void onAdClicked() {
    }
}
