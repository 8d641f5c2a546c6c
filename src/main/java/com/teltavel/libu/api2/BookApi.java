/*
 * Retrofit endpoints for listing, creating, updating and deleting books. Every call sends the
 * login token as a token header, and the write calls pass their fields as URL query parameters
 * rather than a request body.
 */
package com.teltavel.libu.api2;

import com.teltavel.libu.model.Book;
import com.teltavel.libu.model.Model;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BookApi {
    @GET("/v1/books")
    Call<Model<List<Book>>> getBooks(@Header("token") String token);

    @POST("/v1/books")
    Call<Model> addBook(
            @Header("token") String token,
            @Query("name") String name,
            @Query("record_time") String recordTime);

    /**
     * The int id fills the {id} segment, so id 5 calls /v1/books/5.
     */
    @PUT("/v1/books/{id}")
    Call<Model> updateBook(
            @Header("token") String token,
            @Path("id") int id,
            @Query("name") String name,
            @Query("record_time") String recordTime);

    @DELETE("/v1/books/{id}")
    Call<Model> deleteBook(
            @Header("token") String token,
            @Path("id") int id);
}
