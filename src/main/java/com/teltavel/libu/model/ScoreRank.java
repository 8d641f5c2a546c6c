package com.teltavel.libu.model;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the score ranking.
 */
public class ScoreRank {
    @SerializedName("nick_name")
    public String nickName;
    public String avatar;
    public int score;
}
