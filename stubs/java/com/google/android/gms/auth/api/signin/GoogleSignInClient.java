// Stand-in for Google Play services' GoogleSignInClient (Google sign-in, an outside service): Google's sign-in
// screen is not on this device; its intent carries the answer the screen gives when the user picks the account,
// the stand-in's one Google account with a new server auth code.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import java.util.UUID;

public class GoogleSignInClient {
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").putExtra("id", "104857600000000000001")
                .putExtra("email", "user@gmail.example").putExtra("code", UUID.randomUUID().toString());
    }
}
