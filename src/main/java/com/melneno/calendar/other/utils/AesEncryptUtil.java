/*
 * Encrypts a string with AES under the given key string and returns the ciphertext as Base64. Any
 * failure is logged and the result is null.
 */
package com.melneno.calendar.other.utils;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptUtil {

    private static final String logTag = "a";
    private static final Charset charset = StandardCharsets.UTF_8;

    /**
     * 加密
     *
     * @param key     密钥
     * @param content 需要加密的内容
     * @return 加密之后 base64 的内容
     */
    public static String encrypt(String key, String content) {
        try {
            // The key's UTF-8 bytes are used directly as the AES key, so they must total 16, 24 or
            // 32 bytes. Any other length makes init throw, and the method returns null.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(charset), "AES");

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);

            byte[] bytes = cipher.doFinal(content.getBytes(charset));

            return toBase64(bytes);
        } catch (Exception e) {
            logError("encrypt", e);

            return null;
        }
    }

    /**
     * 转化成 Base64
     *
     * @param content 被转化内容
     * @return Base64
     */
    public static String toBase64(byte[] content) {
        // NO_WRAP keeps the output on one line, with no line breaks inserted into long results.
        return Base64.encodeToString(content, Base64.NO_WRAP);
    }

    /**
     * 日志打印
     *
     * @param tag       日志标签
     * @param exception 异常
     */
    private static void logError(String tag, Exception exception) {
        exception.printStackTrace();
        Log.e(logTag, tag + "---->" + exception);
    }
}
