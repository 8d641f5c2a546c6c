package com.teltavel.libu.util;

import java.util.List;

public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
