package com.teltavel.libu.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user, for both app versions: the new screens read the public fields, the old ones
 * the getters. gender is 1 male, 2 female.
 */
public class User {
    public int id;
    @SerializedName("nick_name")
    public String nickName;
    @SerializedName("header_image")
    public String headerImage;
    private String mobile;
    private String email;
    private int gender;
    private String token;

    public int getId() {
        return id;
    }

    public String getNick_name() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public String getToken() {
        return token;
    }
}
