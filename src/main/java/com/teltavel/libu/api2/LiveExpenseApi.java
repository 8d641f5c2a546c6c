/*
 * Retrofit endpoints for live expenses at three levels: a brief list overall, a brief list for one
 * year, and full entries for one year and month, plus create, update and delete by id. Year and
 * month go into path segments, while the write fields go into the query string. Every call sends
 * the token header.
 */
package com.teltavel.libu.api2;

import com.teltavel.libu.model.LiveExpenses;
import com.teltavel.libu.model.LiveExpensesBrief;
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

public interface LiveExpenseApi {
    @GET("/v1/live/expenses")
    Call<Model<List<LiveExpensesBrief>>> getLiveExpensesBrief(
            @Header("token") String token);

    /**
     * year fills a path segment, so a year string y requests /v1/live/expenses/y; Retrofit rejects
     * a null path value.
     */
    @GET("/v1/live/expenses/{year}")
    Call<Model<List<LiveExpensesBrief>>> getLiveExpensesByYear(
            @Header("token") String token,
            @Path("year") String year);

    /**
     * Both segments are strings, so month "3" and "03" give different URLs; the caller decides the
     * format.
     */
    @GET("/v1/live/expenses/{year}/{month}")
    Call<Model<List<LiveExpenses>>> getLiveExpensesByMonth(
            @Header("token") String token,
            @Path("year") String year,
            @Path("month") String month);

    /**
     * money goes via toString, so 12.5 becomes "12.5".
     */
    @POST("/v1/live/expenses")
    Call<Model> addLiveExpense(
            @Header("token") String token,
            @Query("type_id") int type_id,
            @Query("money") double money, @Query("remark") String remark,
            @Query("record_time") String record_time);

    @PUT("/v1/live/expenses/{id}")
    Call<Model> updateLiveExpense(
            @Header("token") String token,
            @Path("id") int id,
            @Query("type_id") int type_id,
            @Query("money") double money, @Query("remark") String remark,
            @Query("record_time") String record_time);

    @DELETE("/v1/live/expenses/{id}")
    Call<Model> deleteLiveExpense(
            @Header("token") String token,
            @Path("id") int id);

}
