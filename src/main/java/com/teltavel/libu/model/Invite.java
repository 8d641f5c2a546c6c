package com.teltavel.libu.model;

import com.google.gson.annotations.SerializedName;

/**
 * A user invited by the current user. createTime is in milliseconds.
 */
public class Invite {
    @SerializedName("invitee_name")
    public String inviteeName;
    @SerializedName("invitee_avatar")
    public String inviteeAvatar;
    @SerializedName("create_time")
    public long createTime;
}
