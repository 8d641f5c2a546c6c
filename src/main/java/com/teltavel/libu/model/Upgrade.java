package com.teltavel.libu.model;

import com.google.gson.annotations.SerializedName;

public class Upgrade {
    @SerializedName("version_code")
    public int versionCode;
    @SerializedName("apk_url")
    public String apkUrl;
    @SerializedName("upgrade_point")
    public String upgradePoint;
}
