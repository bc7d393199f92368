/*
 * Decryption contract the SDK's ciphers share; CryptoManager.getCipher supplies the
 * implementations.
 */
package com.my.adpoymer.parse.encryption;

/**
 * A symmetric cipher of the SDK: Base64 text in, plain text out.
 */
public interface Cipher {
    String AES = "AES";

    String decrypt(String data, byte[] key, byte[] iv);
}
