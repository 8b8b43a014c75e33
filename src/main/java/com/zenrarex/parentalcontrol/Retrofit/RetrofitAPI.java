/*
 * Declares the HTTP calls that Retrofit turns into requests against the client's base URL; each
 * returns a Call whose reply Gson converts into the named Pojo. Read calls are GETs with g_id in
 * the query string, while writes send either form fields or a JSON body.
 */
package com.zenrarex.parentalcontrol.Retrofit;

import com.zenrarex.parentalcontrol.Pojo.Pojo_ExpiryDetails;
import com.zenrarex.parentalcontrol.Pojo.Pojo_Task;
import com.zenrarex.parentalcontrol.Pojo.Pojo_UnlockCategory;
import com.zenrarex.parentalcontrol.Pojo.Pojo_category;
import com.zenrarex.parentalcontrol.Pojo.response.Pojo_BlockCategory;
import com.zenrarex.parentalcontrol.Pojo.response.Pojo_BlocksiteResp;
import com.zenrarex.parentalcontrol.Pojo.response.Pojo_Report;
import com.zenrarex.parentalcontrol.Pojo.response.Pojo_YoutubeResp;
import com.zenrarex.parentalcontrol.Pojo.response.Pojo_response;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's calls. Each group call sends the group's token in the "token" header and its
 * g_id.
 */
public interface RetrofitAPI {

    /**
     * LoginKey and LoginPass are sent as form fields; this call and signUp are the only ones with
     * no token header.
     */
    @FormUrlEncoded
    @POST("login")
    Call<Pojo_ExpiryDetails> login(@Field("LoginKey") String lic_key, @Field("LoginPass") String password);

    @FormUrlEncoded
    @POST("signup")
    Call<Pojo_response> signUp(@Field("full_name") String full_name, @Field("email_id") String email_id, @Field("mobile_no") String mobile_no);

    @GET("categories")
    Call<Pojo_category> getCategoryList(@Header("token") String token, @Query("g_id") String g_id);

    @GET("blocked_categories")
    Call<Pojo_BlockCategory> getBlockCategoryList(@Header("token") String token, @Query("g_id") String g_id);

    /**
     * The whole Pojo_UnlockCategory, g_id included, goes out as a JSON body, so g_id is not a
     * query parameter here.
     */
    @POST("category_status")
    Call<Pojo_response> UnblockCategory(@Header("token") String token, @Body Pojo_UnlockCategory body);

    @GET("youtube_history")
    Call<Pojo_YoutubeResp> getYoutubeList(@Header("token") String token, @Query("g_id") String g_id);

    /**
     * The three report calls share the Pojo_Report shape and differ only in their path.
     */
    @GET("visits")
    Call<Pojo_Report> fetchVisitSites(@Header("token") String token, @Query("g_id") String g_id);

    @GET("global_visits")
    Call<Pojo_Report> fetchGlobalVisitList(@Header("token") String token, @Query("g_id") String g_id);

    @GET("unique_visits")
    Call<Pojo_Report> fetchUniqueVisitSites(@Header("token") String token, @Query("g_id") String g_id);

    /**
     * Besides token and g_id, this call also passes fcm_key as a query parameter.
     */
    @GET("block_sites")
    Call<Pojo_BlocksiteResp> fetchBlockSites(@Header("token") String token, @Query("g_id") String g_id, @Query("fcm_key") String fcm_key);

    @POST("block_site")
    Call<Pojo_response> addBlockSite(@Header("token") String token, @Body Pojo_Task body);

    /**
     * Unlike block_site, which sends a JSON body, unblocking sends g_id and the site as form
     * fields.
     */
    @FormUrlEncoded
    @POST("unblock_site")
    Call<Pojo_response> unblockSite(@Header("token") String token, @Field("g_id") String g_id, @Field("visit_site") String visit_site);
}
