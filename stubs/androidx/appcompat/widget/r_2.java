// Stand-in for AppCompat's AppCompatButton: the plain framework Button.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Adds no AppCompat tinting or autosizing, unlike AppCompatButton.
 */
public class r_2 extends Button {

    public r_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public r_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
