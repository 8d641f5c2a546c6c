package com.teltavel.libu.model;

/**
 * One row of the invitation ranking: how many users this user invited.
 */
public class InviteRank {
    public String name;
    public String avatar;
    public int total;
}
