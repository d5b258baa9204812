package com.cyvolio.vip.speed.auth;

import java.util.ArrayList;
import java.util.List;

/** The answer to an auth request: one token (granted or not) per task asked about. */
public class AuthResult {
    public int code;
    public String message;
    public final List<AuthToken> tokens = new ArrayList<>();
}
