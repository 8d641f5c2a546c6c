/*
 * Retrofit endpoints for live incomes, mirroring the live expense calls: a brief list overall, a
 * brief list per year, and full entries for one year and month, plus add, update and delete by id.
 * Period values go into path segments, write fields go into the query string, and each request
 * carries the token header.
 */
package com.teltavel.libu.api2;

import com.teltavel.libu.model.LiveIncome;
import com.teltavel.libu.model.LiveIncomeBrief;
import com.teltavel.libu.model.Model;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LiveIncomeApi {
    @GET("/v1/live/incomes")
    Call<Model<List<LiveIncomeBrief>>> getLiveIncomesBrief(
            @Header("token") String token);

    /**
     * The year string is placed into the path as given, so y requests /v1/live/incomes/y; a null
     * year makes Retrofit throw.
     */
    @GET("/v1/live/incomes/{year}")
    Call<Model<List<LiveIncomeBrief>>> getLiveIncomesByYear(
            @Header("token") String token,
            @Path("year") String year);

    /**
     * Month is sent exactly as passed, so "3" and "03" reach different URLs; padding is the
     * caller's choice.
     */
    @GET("/v1/live/incomes/{year}/{month}")
    Call<Model<List<LiveIncome>>> getLiveIncomesByMonth(
            @Header("token") String token,
            @Path("year") String year,
            @Path("month") String month);

    /**
     * money goes via toString, so 12.5 becomes "12.5".
     */
    @POST("/v1/live/incomes")
    Call<Model> addLiveIncome(
            @Header("token") String token,
            @Query("type_id") int type_id,
            @Query("money") double money, @Query("remark") String remark,
            @Query("record_time") String record_time);

    @PUT("/v1/live/incomes/{id}")
    Call<Model> updateLiveIncome(
            @Header("token") String token,
            @Path("id") int id,
            @Query("type_id") int type_id,
            @Query("money") double money, @Query("remark") String remark,
            @Query("record_time") String record_time);

    @DELETE("/v1/live/incomes/{id}")
    Call<Model> deleteLiveIncome(
            @Header("token") String token,
            @Path("id") int id);

}
