// Stand-in for AppCompat's AppCompatTextView: the plain framework TextView.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Lacks AppCompatTextView's background tinting and compat autosizing.
 */
public class g1_2 extends TextView {

    public g1_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public g1_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
