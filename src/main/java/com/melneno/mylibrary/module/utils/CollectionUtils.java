/*
 * Null-tolerant collection checks: a null collection counts as empty and has size zero.
 */
package com.melneno.mylibrary.module.utils;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection array) {
        return array == null || array.isEmpty();
    }

    public static int size(Collection array) {
        return array == null ? 0 : array.size();
    }
}
