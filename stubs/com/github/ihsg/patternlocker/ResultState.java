/*
 * Stand-in for PatternLocker's result state (com.github.ihsg.patternlocker, not served): the
 * colour a drawn pattern is shown in.
 */
package com.github.ihsg.patternlocker;

import android.graphics.Color;

public enum ResultState {
    OK(Color.rgb(0x33, 0x99, 0xff)),
    ERROR(Color.RED);

    final int color;

    ResultState(int color) {
        this.color = color;
    }
}
