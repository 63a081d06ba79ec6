// Stand-in for GoogleSignIn: nobody is signed in.
package c9;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import f4.a_2;

/**
 * f gives null even after sign-in, unlike GoogleSignIn.
 */
public final class r_2 {

    public static GoogleSignInAccount f(Context context) {
        return null;
    }

    public static a_2 e(Activity activity, GoogleSignInOptions options) {
        return new a_2(activity, options);
    }
}
