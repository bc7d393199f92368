/*
 * Callback hooks that default to doing nothing, so implementers override only what they need.
 */
package com.umeng.umzid.pro;

public interface alw {
    default void a() {}

    default void b() {}

    default void c() {}
}
