/*
 * Retrofit endpoints for search: keyword suggestions returned as strings, and a user search by
 * name whose results stay as Gson JsonObject values rather than a model class.
 */
package com.teltavel.libu.api2;

import com.google.gson.JsonObject;
import com.teltavel.libu.model.Model;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SearchApi {

    @GET("/v1/search/suggest")
    Call<Model<List<String>>> suggestKeywords(
            @Header("token") String token,
            @Query("keyword") String keyword);

    @GET("/v1/search")
    Call<Model<List<JsonObject>>> searchUsers(
            @Header("token") String token,
            @Query("user_name") String userName);
}
