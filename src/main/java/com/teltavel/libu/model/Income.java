/*
 * Gson maps the snake_case JSON keys onto camelCase fields, and the class is Serializable so it
 * can be put in fragment argument bundles.
 */
package com.teltavel.libu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A gift received, in a book. createTime is in milliseconds. The snake_case accessors serve the
 * old-version screens.
 */
public class Income implements Serializable {
    public int id;
    @SerializedName("book_id")
    public int bookId;
    @SerializedName("book_name")
    private String bookName;
    @SerializedName("user_name")
    public String userName;
    public double money;
    public String remark;
    @SerializedName("create_time")
    public long createTime;

    public int getId() {
        return id;
    }

    public int getBook_id() {
        return bookId;
    }

    public void setBook_id(int bookId) {
        this.bookId = bookId;
    }

    public void setBook_name(String bookName) {
        this.bookName = bookName;
    }

    public String getUser_name() {
        return userName;
    }

    public double getMoney() {
        return money;
    }

    public String getRemark() {
        return remark;
    }
}
