// Stand-in for the Mobile Ads FullScreenContentCallback.
package b3;

public abstract class k_2 {

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(a_2 error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
