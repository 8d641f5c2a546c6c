/*
 * Retrofit endpoints that list invitations and the invitation rank. Each is a GET that sends only
 * the token header and returns a Model wrapping a list.
 */
package com.teltavel.libu.api2;

import com.teltavel.libu.model.Invite;
import com.teltavel.libu.model.InviteRank;
import com.teltavel.libu.model.Model;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface InvitationApi {
    @GET("/v1/invitation")
    Call<Model<List<Invite>>> getInvitations(@Header("token") String token);

    @GET("/v1/invitation/rank")
    Call<Model<List<InviteRank>>> getInvitationRank(@Header("token") String token);
}
