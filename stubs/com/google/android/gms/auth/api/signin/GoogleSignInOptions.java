// Stand-in for GoogleSignInOptions.
package com.google.android.gms.auth.api.signin;

import k4.b_2;

/**
 * Holds no scopes.
 */
public class GoogleSignInOptions implements b_2 {

    public static final GoogleSignInOptions D = new GoogleSignInOptions();
}
