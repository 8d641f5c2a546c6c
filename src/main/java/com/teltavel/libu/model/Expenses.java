package com.teltavel.libu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A gift given. createTime is in milliseconds. The snake_case getters serve the old-version
 * screens.
 */
public class Expenses implements Serializable {
    public int id;
    @SerializedName("type_id")
    public int typeId;
    @SerializedName("type_name")
    public String typeName;
    @SerializedName("user_name")
    public String userName;
    public double money;
    public String remark;
    @SerializedName("create_time")
    public long createTime;

    public int getId() {
        return id;
    }

    public int getType_id() {
        return typeId;
    }

    public String getUser_name() {
        return userName;
    }

    public double getMoney() {
        return money;
    }

    /**
     * createTime as "yyyy-MM-dd HH:mm:ss", the form the old edit screen writes; null when unset.
     */
    public String getCreate_time() {
        if (createTime == 0) {
            return null;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(createTime));
    }
}
