/*
 * Retrofit endpoints for scores: the score list, the ranking, and a single total that arrives as a
 * Model wrapping an Integer. Each is a GET that carries the token header.
 */
package com.teltavel.libu.api2;

import com.teltavel.libu.model.Model;
import com.teltavel.libu.model.Score;
import com.teltavel.libu.model.ScoreRank;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface ScoreApi {
    @GET("/v1/scores")
    Call<Model<List<Score>>> getScores(@Header("token") String token);

    @GET("/v1/scores/rank")
    Call<Model<List<ScoreRank>>> getScoreRank(@Header("token") String token);

    @GET("/v1/scores/total")
    Call<Model<Integer>> getScoreTotal(@Header("token") String token);

}
