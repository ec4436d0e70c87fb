/*
 * Retrofit endpoints that take the URL on each call and return the body as a String; PUT and POST
 * send a map as the body.
 */
package com.example.joingroup.network;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

interface RestService {

    @GET
    Call<String> getStringData(@Url String url);

    @PUT
    Call<String> putStringData(@Url String url, @Body Map<String, Object> parms);

    @POST
    Call<String> postStringData(@Url String url, @Body Map<String, Object> parms);
}
