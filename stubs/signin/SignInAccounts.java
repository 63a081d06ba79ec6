// Stand-in for GoogleSignIn.getLastSignedInAccount: nobody is signed in.
package signin;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInAccounts {

    public static GoogleSignInAccount lastAccount(Context context) {
        return null;
    }
}
