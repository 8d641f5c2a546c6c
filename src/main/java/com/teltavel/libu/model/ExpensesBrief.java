package com.teltavel.libu.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gifts given in one year: createTime holds the year label, e.g. "2017".
 */
public class ExpensesBrief {
    @SerializedName("create_time")
    public String createTime;
    public double money;
    public int count;
}
