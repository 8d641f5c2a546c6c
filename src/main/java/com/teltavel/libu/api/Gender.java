/*
 * Maps each gender to a numeric code and a Chinese label, and parses a label or a short letter
 * back into one.
 */
package com.teltavel.libu.api;

import com.teltavel.libu.util.StringUtils;

public enum Gender {
    MEN(1, "男"),
    WOMEN(2, "女"),
    OTHER(0, "其他"),
    ;

    private int code;
    private String desc;

    Gender(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public static Gender parseGender(String str) {
        Gender gender = OTHER;
        // Matching is exact and case-sensitive against the label or lowercase "m" or "w", so "M"
        // gives OTHER, as does any other string.
        if (!StringUtils.isEmpty(str)) {
            if (str.equals(MEN.getDesc()) || str.equals("m")) {
                gender = MEN;
            } else if (str.equals(WOMEN.getDesc()) || str.equals("w")) {
                gender = WOMEN;
            }
        }
        return gender;
    }
}
