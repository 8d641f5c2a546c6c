package com.teltavel.libu.model;

import java.io.Serializable;

/**
 * A gift book of the old-version screens. record_time is a date text such as
 * "2016-01-05 09:07:00".
 */
public class AccountBook implements Serializable {
    private int id;
    private String name;
    private String record_time;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRecord_time() {
        return record_time;
    }
}
