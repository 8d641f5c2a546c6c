/*
 * Retrofit endpoints for income records within a book: list by book id, add, update by id and
 * delete by id. All of them send the token header, and add and update also carry book_id,
 * user_name, money and remark as query parameters.
 */
package com.teltavel.libu.api2;

import com.teltavel.libu.model.Income;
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

public interface IncomeApi {
    /**
     * bookId is a primitive int, so it is always sent; 0 goes out as book_id=0 rather than being
     * left out.
     */
    @GET("/v1/incomes")
    Call<Model<List<Income>>> getIncomes(
            @Header("token") String token,
            @Query("book_id") int bookId);

    @POST("/v1/incomes")
    Call<Model> addIncome(
            @Header("token") String token,
            @Query("book_id") int bookId, @Query("user_name") String user_name,
            @Query("money") double money, @Query("remark") String remark);

    @PUT("/v1/incomes/{id}")
    Call<Model> updateIncome(
            @Header("token") String token,
            @Path("id") int id,
            @Query("book_id") int bookId, @Query("user_name") String user_name,
            @Query("money") double money, @Query("remark") String remark);

    @DELETE("/v1/incomes/{id}")
    Call<Model> deleteIncome(
            @Header("token") String token,
            @Path("id") int id);

}
