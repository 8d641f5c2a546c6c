/*
 * Null-tolerant emptiness test for maps: a null map and a map of size zero both count as empty.
 */
package com.teltavel.libu.common.util;

import java.util.Map;

public class MapUtil {

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
