package com.teltavel.libu.model;

import java.util.List;

/**
 * A category of live expenses with its types.
 */
public class LiveExpensesType {
    public String name;
    public List<Type> list;
}
