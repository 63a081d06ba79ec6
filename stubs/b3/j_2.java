// Stand-in for the Mobile Ads BaseAdView: an empty view that loads no ad.
package b3;

import android.content.Context;
import android.widget.FrameLayout;

public class j_2 extends FrameLayout {

    public j_2(Context context) {
        super(context);
    }

    public void b(f_2 request) {
    }
}
