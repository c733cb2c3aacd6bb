// Stand-in for the DES/Base64 helper library the app's HTTP interceptors use (served by no registry):
// it hands on to the JDK's DES/ECB/PKCS5Padding (the key's first 8 bytes, UTF-8) and standard Base64
// (RFC 4648, no line breaks).
package com.desecbbase64.common;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class DesEcbBase64 {
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    /** Encrypts the bytes and returns them as Base64 text, or null when they can't be encrypted. */
    public static String encrypt(byte[] data, Context context, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            return Base64.getEncoder().encodeToString(cipher.doFinal(data));
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /** Decrypts Base64 text made by encrypt with the same key. */
    public static byte[] decrypt(byte[] data, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        return cipher.doFinal(Base64.getDecoder().decode(data));
    }
}
