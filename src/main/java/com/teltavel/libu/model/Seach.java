package com.teltavel.libu.model;

/**
 * One record found by the old-version search: type 0 is a gift given (expense), any other value a
 * gift received (income).
 */
public class Seach {
    private int id;
    private int type;
    private String user_name;
    private double money;
    private String occurrence_time;
    private String reason;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return user_name;
    }

    public double getMoney() {
        return money;
    }

    public String getOccurrenceTime() {
        return occurrence_time;
    }

    public String getReason() {
        return reason;
    }
}
