/*
 * Null-tolerant collection checks: a null collection counts as empty and reports size 0, otherwise
 * the collection's own answers are returned.
 */
package com.umeng.ad.pro;

import java.util.Collection;

public class CollectionUtil {
    /**
     * 是否为空
     */
    public static boolean isEmpty(Collection list) {
        if (list == null) {
            return true;
        }
        return list.isEmpty();
    }

    /**
     * 获取集合大小
     */
    public static int size(Collection list) {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

}
