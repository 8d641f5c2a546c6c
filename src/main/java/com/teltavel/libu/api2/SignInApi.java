/*
 * Retrofit endpoint that posts a sign-in with only the token header and no parameters.
 */
package com.teltavel.libu.api2;

import com.teltavel.libu.model.Model;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface SignInApi {
    /**
     * 签到
     */
    @POST("/v1/signin")
    Call<Model> signIn(@Header("token") String token);
}
