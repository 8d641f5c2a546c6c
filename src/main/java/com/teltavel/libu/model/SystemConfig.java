package com.teltavel.libu.model;

/**
 * Per-flavor settings, chosen by api.AppFlavor.
 */
public enum SystemConfig {
    JZ_Config("YOUR_QQ_APP_ID"),
    SSJ_Config("YOUR_QQ_APP_ID"),
    LIBU_Config("YOUR_QQ_APP_ID");

    private String qqAppId;

    SystemConfig(String qqAppId) {
        this.qqAppId = qqAppId;
    }

    public String getQqAppId() {
        return qqAppId;
    }
}
