package com.teltavel.libu.model;

/**
 * An expense type of the old-version screens, read from the types that
 * LocalCache.saveExpensesTypes caches under "expenses_type_list".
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
