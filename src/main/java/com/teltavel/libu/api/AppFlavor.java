/*
 * Picks the SystemConfig for the build by switching on a fixed package string, which selects the
 * LIBU config. getChannel always returns "official".
 */
package com.teltavel.libu.api;

import com.teltavel.libu.model.SystemConfig;

public class AppFlavor {

    public static SystemConfig getSystemConfig() {
        SystemConfig config;
        switch ("com.example.libu") {
            case "com.example.jz":
                config = SystemConfig.JZ_Config;
                break;
            case "com.example.ssj":
                config = SystemConfig.SSJ_Config;
                break;
            case "com.example.libu":
            // Any unmatched string also falls back to the LIBU config.
            default:
                config = SystemConfig.LIBU_Config;
        }
        return config;
    }

    public static String getChannel() {
        return "official";
    }
}
