// Stand-in for SublimePicker's options (b.b_2): which picker shows first (c) and which pickers
// are shown (cz, flags Rk date and Rl time).
package com.appeaser.sublimepickerlibrary.b;

public class b_2 {
    public static final int Rk = 1;
    public static final int Rl = 2;

    public enum b_3 {
        DATE_PICKER, TIME_PICKER
    }

    b_3 picker = b_3.DATE_PICKER;
    int options = Rk;

    public b_2 c(b_3 picker) {
        this.picker = picker;
        return this;
    }

    public b_2 cz(int options) {
        this.options = options;
        return this;
    }

    public int getOptions() {
        return options;
    }
}
