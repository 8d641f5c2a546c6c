/*
 * Retrofit endpoint listing expense types; it sends only the token header and reads back a Model
 * wrapping a Type list.
 */
package com.teltavel.libu.api2;

import com.teltavel.libu.model.Model;
import com.teltavel.libu.model.Type;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface ExpenseTypeApi {
    @GET("/v1/expense/types")
    Call<Model<List<Type>>> getExpenseTypes(@Header("token") String token);
}
