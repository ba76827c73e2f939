// Stand-in for the AppLog SDK's native payload encryptor: AES with a key of its own, so payloads are really encrypted.
package com.bytedance.applog.encryptor;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptorUtil {
    private static final byte[] KEY = "applog-stand-in!".getBytes();

    public static byte[] a(byte[] data, int length) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return cipher.doFinal(data, 0, length);
        } catch (Exception e) {
            return null;
        }
    }
}
