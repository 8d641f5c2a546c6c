/*
 * Null-tolerant helpers: equality and ordering that accept null, object-to-text that turns null
 * into an empty string, and element-by-element boxing and unboxing between primitive and wrapper
 * long and int arrays.
 */
package com.teltavel.libu.common.util;

public class ObjectUtil {

    public static boolean isEquals(Object a, Object b) {
        // Identical references, including two nulls, are equal at once; otherwise null equals only
        // null, and a non-null a decides through its own equals.
        return (a == b) || (a == null ? b == null : a.equals(b));
    }

    public static String nullStrToEmpty(Object str) {
        if (str == null) {
            return "";
        } else if (str instanceof String) {
            return (String) str;
        } else {
            return str.toString();
        }
    }

    public static Long[] transformLongArray(long[] src) {
        Long[] dest = new Long[src.length];
        for (int i = 0; i < src.length; i++) {
            dest[i] = src[i];
        }
        return dest;
    }

    public static long[] transformLongArray(Long[] src) {
        long[] dest = new long[src.length];
        for (int i = 0; i < src.length; i++) {
            // Unboxing a null element throws NullPointerException, as it does in transformIntArray
            // below.
            dest[i] = src[i];
        }
        return dest;
    }

    public static Integer[] transformIntArray(int[] src) {
        Integer[] dest = new Integer[src.length];
        for (int i = 0; i < src.length; i++) {
            dest[i] = src[i];
        }
        return dest;
    }

    public static int[] transformIntArray(Integer[] src) {
        int[] dest = new int[src.length];
        for (int i = 0; i < src.length; i++) {
            dest[i] = src[i];
        }
        return dest;
    }

    /**
     * 自定义比较
     *
     * @param x
     *            比较的值
     * @param y
     *            被比较的值
     * @return 0 - 相等，负值 - x小于y, 正值 - x大于y
     */
    public static <V> int compare(V x, V y) {
        // Nulls sort first: (null, null) gives 0, (null, 5) gives -1 and (5, null) gives 1. Two
        // non-null values go to x's compareTo, so x must be Comparable or the cast throws
        // ClassCastException.
        return (x == null) ? ((y == null) ? 0 : -1) : ((y == null) ? 1 : ((Comparable<V>) x).compareTo(y));
    }
}
