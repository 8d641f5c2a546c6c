/*
 * Retrofit endpoints for login and the current user. The three login calls send no token and
 * return a Model wrapping a String, while getCurrentUser and uploadPushToken send the token
 * header.
 */
package com.teltavel.libu.api2;

import com.teltavel.libu.model.Model;
import com.teltavel.libu.model.User;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {
    @POST("/v1/users/login")
    Call<Model<String>> login(@Query("mobile") String mobile, @Query("code") String code);

    /**
     * gender is a primitive int, so it is always sent, while a null header_image is left out of
     * the query.
     */
    @POST("/v1/thirdusers/login/wechat")
    Call<Model<String>> loginWechat(
            @Query("open_id") String open_id, @Query("nick_name") String nick_name, @Query("gender") int gender,
            @Query("header_image") String header_image);

    @POST("/v1/thirdusers/login/qq")
    Call<Model<String>> loginQq(
            @Query("open_id") String open_id, @Query("nick_name") String nick_name, @Query("gender") int gender,
            @Query("header_image") String header_image);

    @GET("/v1/users/self")
    Call<Model<User>> getCurrentUser(@Header("token") String token);

    @POST("/v1/users/push_token")
    Call<Model> uploadPushToken(@Header("token") String token);
}
