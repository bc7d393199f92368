/*
 * One stateless instance hands out decrypting ciphers for a named JCA algorithm; each returned
 * cipher builds a fresh javax.crypto.Cipher on every call, so it keeps nothing between calls.
 */
package com.my.adpoymer.parse.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hands out the SDK's ciphers by name. AES is AES/CBC/PKCS5Padding over Base64 text; a text that
 * does not decrypt gives null.
 */
public class CryptoManager {
    private static final CryptoManager INSTANCE = new CryptoManager();

    public static CryptoManager getInstance() {
        return INSTANCE;
    }

    public Cipher getCipher(String name) {
        // Malformed Base64, a key or IV of the wrong length (for AES a 16, 24 or 32 byte key and a
        // 16 byte IV) and bad padding after a wrong key all end in the catch.
        return (data, key, iv) -> {
            try {
                javax.crypto.Cipher c = javax.crypto.Cipher.getInstance(name + "/CBC/PKCS5Padding");
                c.init(javax.crypto.Cipher.DECRYPT_MODE, new SecretKeySpec(key, name), new IvParameterSpec(iv));
                return new String(c.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
            } catch (Exception e) {
                return null;
            }
        };
    }
}
