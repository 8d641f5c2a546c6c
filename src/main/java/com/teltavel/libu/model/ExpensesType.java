package com.teltavel.libu.model;

/**
 * An expense type of the old-version screens, read from the cached "expenses_type_json".
 */
public class ExpensesType {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
