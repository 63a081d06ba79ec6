// Stand-in for the consent SDK's consent store.
package f6;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

public final class d_2 {

    public final Context a;
    public final SharedPreferences b;
    public final HashSet c = new HashSet();

    d_2(Context context) {
        this.a = context;
        this.b = context.getSharedPreferences("__GOOGLE_FUNDING_CHOICE_SDK_INTERNAL__", Context.MODE_PRIVATE);
    }
}
