// Stand-in for Google Play services' GoogleSignInAccount (Google sign-in, an outside service): the account a
// sign-in answered with (GoogleSignIn.getSignedInAccountFromIntent).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String serverAuthCode;

    public GoogleSignInAccount(String id, String email, String serverAuthCode) {
        this.id = id;
        this.email = email;
        this.serverAuthCode = serverAuthCode;
    }

    public String getId() {
        return id;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }
}
