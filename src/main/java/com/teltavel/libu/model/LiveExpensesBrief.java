package com.teltavel.libu.model;

import com.google.gson.annotations.SerializedName;

/**
 * Live expenses summed over a year ("2017") or a month ("201705"), as recordTime says.
 */
public class LiveExpensesBrief {
    @SerializedName("record_time")
    public String recordTime;
    public double money;
    public int count;
}
