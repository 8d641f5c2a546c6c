/*
 * Retrofit endpoint that fetches app configuration, sending the token header plus app, version
 * code and channel as query parameters; Retrofit leaves out any query parameter passed as null.
 */
package com.teltavel.libu.api2;

import com.teltavel.libu.model.Config;
import com.teltavel.libu.model.Model;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ConfigApi {
    @GET("/v1/config")
    Call<Model<Config>> getConfig(
            @Header("token") String token,
            @Query("app") String app,
            @Query("version_code") String versionCode,
            @Query("channel") String channel
    );
}
