// Stand-in for the consent SDK's form-loaded callback.
package f2;

import android.app.Activity;

import t6.e_2;

public final class c_2 {

    public c_2(Activity activity, e_2 listener, boolean flag) {
    }
}
