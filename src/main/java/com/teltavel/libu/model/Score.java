package com.teltavel.libu.model;

import com.google.gson.annotations.SerializedName;

/**
 * One score entry of the current user. createTime is in milliseconds.
 */
public class Score {
    public int score;
    public String remark;
    @SerializedName("create_time")
    public long createTime;
}
