/*
 * Makes every request a POST whose body is AES-encrypted, and decrypts the reply with the same
 * per-request key. The key is derived from the client name, client version, session id and the
 * AuthRequest timestamp, so it differs whenever any of these change.
 */
package com.cyvolio.vip.speed.network;

import android.text.TextUtils;

import com.cyvolio.vip.speed.SpeedTaskManager;
import com.cyvolio.vip.speed.util.AesCipher;
import com.cyvolio.vip.speed.util.Md5Util;

/**
 * Describe : 需要加解密的请求，继承此类
 */
public abstract class EncryptedRequest<T> extends AuthRequest<T> {
    private final String aesKey;

    protected EncryptedRequest(Object owner, String url) {
        super(owner, RequestMethod.POST, url);
        String text = Md5Util.md5Hex(clientName + clientVersion + SpeedTaskManager.SessionHolder.getInstance().getSessionId() + timestamp);
        // Takes the first 16 characters of the upper-cased MD5 hex text, which give 16 key bytes.
        // An empty digest leaves the key empty, and both transforms then skip AES entirely.
        aesKey = TextUtils.isEmpty(text) ? "" : text.toUpperCase().substring(0, 16);
    }

    @Override
    protected final byte[] transformRequestBody(String body) {
        // A null body is encrypted as an empty string. On any exception the trace is printed and
        // the base implementation is used instead.
        try {
            if (!TextUtils.isEmpty(aesKey)) {
                return AesCipher.encrypt("AES/ECB/PKCS5Padding", aesKey.getBytes(), (body == null ? "" : body).getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.transformRequestBody(body);
    }

    @Override
    protected final byte[] transformResponseBody(byte[] body) {
        // If decryption throws, the raw reply bytes go on to UTF-8 decoding and JSON parsing
        // unchanged.
        try {
            if (!TextUtils.isEmpty(aesKey)) {
                return AesCipher.decrypt("AES/ECB/PKCS5Padding", aesKey.getBytes(), body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.transformResponseBody(body);
    }
}
