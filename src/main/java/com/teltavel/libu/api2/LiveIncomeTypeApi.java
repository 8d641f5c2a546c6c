/*
 * Retrofit endpoint listing live income types as Type objects, sending only the token header.
 */
package com.teltavel.libu.api2;

import com.teltavel.libu.model.Model;
import com.teltavel.libu.model.Type;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface LiveIncomeTypeApi {
    @GET("/v1/live/income/types")
    Call<Model<List<Type>>> getLiveIncomeTypes(@Header("token") String token);
}
