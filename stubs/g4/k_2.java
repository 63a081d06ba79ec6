// Stand-in for the sign-in intent helper: a plain sign-in intent.
package g4;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import j3.g1_2;

public final class k_2 {

    public static final g1_2 a = new g1_2("GoogleSignInCommon");

    public static Intent a(Context context, GoogleSignInOptions options) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
