/*
 * Retrofit endpoint that fetches one entry by date, putting the date string into the URL path and
 * sending the token header.
 */
package com.teltavel.libu.api2;

import com.teltavel.libu.model.Model;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface HuangliApi {
    @GET("/v1/huangli/{date}")
    Call<Model> getHuangli(
            @Header("token") String token,
            @Path("date") String date);
}
