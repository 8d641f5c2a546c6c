/*
 * Retrofit endpoint listing live expense types as LiveExpensesType objects; it sends only the
 * token header.
 */
package com.teltavel.libu.api2;

import com.teltavel.libu.model.LiveExpensesType;
import com.teltavel.libu.model.Model;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface LiveExpenseTypeApi {
    @GET("/v1/live/expense/types")
    Call<Model<List<LiveExpensesType>>> getLiveExpenseTypes(@Header("token") String token);
}
