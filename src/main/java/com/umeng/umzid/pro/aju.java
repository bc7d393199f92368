/*
 * Declares an interface whose one constant is a shared nine-byte array.
 */
package com.umeng.umzid.pro;

public interface aju {
    byte[] b = new byte[9];

}
