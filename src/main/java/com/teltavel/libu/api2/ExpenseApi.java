/*
 * Retrofit endpoints for expense records: a brief list, a full list filtered by year, and create,
 * update and delete by id. Each call carries the token header, and the create and update fields
 * travel in the query string.
 */
package com.teltavel.libu.api2;

import com.teltavel.libu.model.Expenses;
import com.teltavel.libu.model.ExpensesBrief;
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

public interface ExpenseApi {

    @GET("/v1/expenses")
    Call<Model<List<ExpensesBrief>>> getExpenses(
            @Header("token") String token);

    /**
     * year is a string query value, so it is sent in whatever format the caller passes.
     */
    @GET("/v1/expenses/byyear")
    Call<Model<List<Expenses>>> getExpensesByYear(
            @Header("token") String token,
            @Query("year") String year);

    /**
     * money is written with Double.toString, so 12.5 is sent as 12.5 but 10000000.0 is sent as
     * 1.0E7.
     */
    @POST("/v1/expenses")
    Call<Model> addExpense(
            @Header("token") String token,
            @Query("type_id") int type_id, @Query("user_name") String user_name,
            @Query("money") double money, @Query("remark") String remark,
            @Query("create_time") String create_time);

    @PUT("/v1/expenses/{id}")
    Call<Model> updateExpense(
            @Header("token") String token,
            @Path("id") int id,
            @Query("type_id") int type_id, @Query("user_name") String user_name,
            @Query("money") double money, @Query("remark") String remark,
            @Query("create_time") String create_time);

    @DELETE("/v1/expenses/{id}")
    Call<Model> deleteExpense(
            @Header("token") String token,
            @Path("id") int id);

}
