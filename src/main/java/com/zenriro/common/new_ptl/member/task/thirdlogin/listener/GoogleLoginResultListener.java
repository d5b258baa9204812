package com.zenriro.common.new_ptl.member.task.thirdlogin.listener;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/** Told of the end of the Google sign-in page: 0 and the account, or an error code. */
public interface GoogleLoginResultListener {
    void acceptGoogleLoginResult(int errorCode, GoogleSignInAccount account);
}
