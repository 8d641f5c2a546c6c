package com.teltavel.libu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A gift book (礼簿). recordTime is in milliseconds.
 */
public class Book implements Serializable {
    public int id;
    public String name;
    @SerializedName("record_time")
    public long recordTime;
    @SerializedName("total_amount")
    public double totalAmount;
}
