/*
 * Encrypts and decrypts byte arrays with AES under the given transformation, using
 * AES/CBC/PKCS5Padding when none is given. A transformation containing ECB is set up without an
 * IV. Every other transformation gets a zero-filled IV one cipher block long, so both sides must
 * use the same transformation string.
 */
package com.cyvolio.vip.speed.util;

import android.text.TextUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
    public static byte[] encrypt(String encType, byte[] encKey, byte[] from) throws Exception {
        if (TextUtils.isEmpty(encType)) {
            encType = "AES/CBC/PKCS5Padding";
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(encKey, "AES");
        Cipher cipher = Cipher.getInstance(encType);
        if (encType.contains("ECB")) {
            // Mode 1 is Cipher.ENCRYPT_MODE; the 2 used in decrypt is Cipher.DECRYPT_MODE.
            cipher.init(1, secretKeySpec);
        } else {
            cipher.init(1, secretKeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        }
        return cipher.doFinal(from);
    }

    public static byte[] decrypt(String encType, byte[] encKey, byte[] from) throws Exception {
        if (TextUtils.isEmpty(encType)) {
            encType = "AES/CBC/PKCS5Padding";
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(encKey, "AES");
        Cipher cipher = Cipher.getInstance(encType);
        if (encType.contains("ECB")) {
            cipher.init(2, secretKeySpec);
        } else {
            cipher.init(2, secretKeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        }
        return cipher.doFinal(from);
    }
}
