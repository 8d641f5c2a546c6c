/*
 * Retrofit endpoint that fetches upgrade information for the app named in the path, with no token
 * header.
 */
package com.teltavel.libu.api2;

import com.teltavel.libu.model.Model;
import com.teltavel.libu.model.Upgrade;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface VersionApi {
    @GET("/v1/versions/{app}")
    Call<Model<Upgrade>> getVersion(@Path("app") String app);
}
