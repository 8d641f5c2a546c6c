/*
 * Stand-in for PatternLocker's pattern listener (com.github.ihsg.patternlocker, not served), named
 * as LockerActivity and LockerCheckingActivity call it. Patterns are cell indexes 0..8, row by row.
 */
package com.github.ihsg.patternlocker;

import java.util.List;

public interface OnPatternChangeListener {
    /** A new pattern is started; the previous one is gone. */
    void onStart(PatternLockerView view);

    /** A cell was added to the pattern being drawn. */
    void onChange(PatternLockerView view, List<Integer> pattern);

    /** The finger was lifted: the pattern is complete. */
    void onComplete(PatternLockerView view, List<Integer> pattern);

    /** The complete pattern was cleared from the view, a moment after it was drawn. */
    void onClear(PatternLockerView view);
}
