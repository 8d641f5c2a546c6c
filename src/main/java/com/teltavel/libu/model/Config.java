/*
 * Server settings that Gson maps from the ad_switch and invite_count keys.
 */
package com.teltavel.libu.model;

import com.google.gson.annotations.SerializedName;

public class Config {
    @SerializedName("ad_switch")
    public int adSwitch;
    @SerializedName("invite_count")
    public int inviteCount;
}
