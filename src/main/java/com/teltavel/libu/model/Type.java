package com.teltavel.libu.model;

import java.io.Serializable;

/**
 * An expense or income type, passed back from the type pickers as the "type" extra.
 */
public class Type implements Serializable {
    public int id;
    public String name;
}
