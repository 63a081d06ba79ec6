// Stand-in for GoogleSignInResult.
package f4;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Keeps only the status and drops the account.
 */
public final class c_2 {

    public final Status s;

    public c_2(GoogleSignInAccount account, Status status) {
        this.s = status;
    }
}
