package com.teltavel.libu.model;

/**
 * Envelope of every reply of the REST API (api2). The payload is in "result"; "code" tells whether
 * the call succeeded.
 */
public class Model<T> {
    public int code;
    public T result;

    public boolean success() {
        return code == 200;
    }
}
