/*
 * Each instance runs one drawing session. The caller passes each drawn pattern to
 * validateForSetting or validateForChecking, then reads isOk, isFinished and getMessage for the
 * result of that call. A pattern is stored as its point indices joined with no separator, so
 * [0,1,2,5] becomes "0125".
 */
package com.teltavel.libu.api;

import com.teltavel.libu.util.StringUtils;

import java.util.List;

/**
 * The gesture password (kept in PrefsStore under gesture_pwd_key) and the outcome of the last
 * pattern drawn: setting takes the same pattern twice, checking allows five tries.
 */
public class AccountStore {
    private static final String GESTURE_PWD_KEY = "gesture_pwd_key";
    private static final int MIN_POINTS = 4;
    private static final int MAX_TRIES = 5;

    private String firstPattern;
    private int failedTimes;
    private boolean ok;
    private boolean finished;
    private String message;

    public static String getGesturePassword() {
        return PrefsStore.getInstance().getString(GESTURE_PWD_KEY, "");
    }

    public void validateForSetting(List<Integer> pattern) {
        // ok is reset on every call, but finished is never reset, so once true it stays true for
        // this instance.
        ok = false;
        if (pattern == null || pattern.size() < MIN_POINTS) {
            message = "至少连接" + MIN_POINTS + "个点，请重新绘制";
        } else if (firstPattern == null) {
            firstPattern = toText(pattern);
            ok = true;
            message = "请再次绘制解锁图形";
        } else if (firstPattern.equals(toText(pattern))) {
            PrefsStore.getInstance().putString(GESTURE_PWD_KEY, firstPattern);
            ok = true;
            finished = true;
            message = "设置成功";
        } else {
            // A mismatch discards the first pattern, so the next drawing starts over as a new
            // first pattern.
            firstPattern = null;
            message = "与上次绘制不一致，请重新设置";
        }
    }

    public void validateForChecking(List<Integer> pattern) {
        String stored = getGesturePassword();
        // A blank stored password never matches, so checking fails until a password has been set.
        ok = pattern != null && !StringUtils.isBlank(stored) && stored.equals(toText(pattern));
        if (ok) {
            finished = true;
            message = "解锁成功";
        } else {
            failedTimes++;
            // Failures accumulate across calls on the same instance; after the fifth wrong try
            // finished is true and the message says 0 tries remain.
            finished = failedTimes >= MAX_TRIES;
            message = "图形错误，还可以再试" + (MAX_TRIES - failedTimes) + "次";
        }
    }

    public boolean isOk() {
        return ok;
    }

    public boolean isFinished() {
        return finished;
    }

    public String getMessage() {
        return message;
    }

    private static String toText(List<Integer> pattern) {
        StringBuilder text = new StringBuilder();
        for (Integer index : pattern) {
            text.append(index);
        }
        return text.toString();
    }
}
