// Stand-in for Google Play services' GoogleSignInOptions (Google sign-in, an outside service): the default
// sign-in the app asks for.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();
}
