package com.teltavel.libu.model;

import com.google.gson.JsonElement;

/**
 * Envelope of every reply of the old form-POST API (Volley, see http.GsonRequest). The payload in
 * "data" is handed to callers as JSON text, which they parse with JsonUtil.
 */
public class BaseModel {
    private int code;
    private String message;
    private JsonElement data;

    public boolean isSuccess() {
        return code == 200;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The payload as JSON text: an object or array as its JSON, a string payload as the string
     * itself, and null when there is none.
     */
    public String getData() {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }
}
