package com.teltavel.libu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One live expense. recordTime is a date text such as "2017-05-09" or "2017-05-09 00:00:00".
 */
public class LiveExpenses implements Serializable {
    public int id;
    @SerializedName("type_id")
    public int typeId;
    @SerializedName("type_name")
    public String typeName;
    public double money;
    public String remark;
    @SerializedName("record_time")
    public String recordTime;
}
