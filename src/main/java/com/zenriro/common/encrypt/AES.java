package com.zenriro.common.encrypt;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with the given mode ("CBC", "ECB") and padding ("PKCS5Padding"); in CBC the IV is the key's first 16 bytes.
 * null when the key or data do not fit.
 */
public final class AES {
    private AES() {
    }

    public static byte[] encrypt(byte[] data, byte[] key, String padding, String mode) {
        return run(Cipher.ENCRYPT_MODE, data, key, padding, mode);
    }

    public static byte[] decrypt(byte[] data, byte[] key, String padding, String mode) {
        return run(Cipher.DECRYPT_MODE, data, key, padding, mode);
    }

    private static byte[] run(int op, byte[] data, byte[] key, String padding, String mode) {
        if (data == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/" + mode + "/" + padding);
            SecretKeySpec spec = new SecretKeySpec(key, "AES");
            if ("ECB".equalsIgnoreCase(mode)) {
                cipher.init(op, spec);
            } else {
                byte[] iv = new byte[16];
                System.arraycopy(key, 0, iv, 0, Math.min(16, key.length));
                cipher.init(op, spec, new IvParameterSpec(iv));
            }
            return cipher.doFinal(data);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
