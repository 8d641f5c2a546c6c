package com.teltavel.libu.model;

import com.google.gson.annotations.SerializedName;

/**
 * Live incomes summed over a year ("2017") or a month ("201705"), as recordTime says.
 */
public class LiveIncomeBrief {
    @SerializedName("record_time")
    public String recordTime;
    public double money;
    public int count;
}
