// Stand-in for the Mobile Ads OnInitializationCompleteListener.
package h3;

public interface c_2 {

    void onInitializationComplete(b_2 status);
}
