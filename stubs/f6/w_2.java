// Stand-in for the consent SDK's IAB TCF key cleaner; the stand-in writes no keys.
package f6;

import android.content.Context;

import java.util.Set;

public final class w_2 {

    public static void d(Context context, Set keys) {
    }
}
