package com.jalrino.appsmart.network;

import com.jalrino.appsmart.model.Comment;
import com.jalrino.appsmart.model.Genre;
import com.jalrino.appsmart.model.HomeResult;
import com.jalrino.appsmart.model.LocalBanner;
import com.jalrino.appsmart.model.Promotion;
import com.jalrino.appsmart.model.Radio;
import com.jalrino.appsmart.model.ServerResponse;
import com.jalrino.appsmart.model.User;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Interface containing all Android app API calls
 */
public interface ClientInterface {

    /**
     * Api call to send Unique device id to the server.
     * @param deviceId
     * @return
     */
    @GET("sdk/xjdrjs")
    Observable<Object> sendDeviceId(@Query("deviceid") String deviceId);

    /**
     * Api call to send Unique device id to the server.
     * @param name
     * @param aid
     * @return
     */
    @GET("service_and.php")
    Observable<Object> sendDeviceId(@Query("app") String name, @Query("aid") String aid);

    /**
     * Api call to search for radio.
     * @param search
     * @param category
     * @param itemPerPage
     * @param page
     * @return
     */
    @GET("wp-json/wp/v2/posts")
    Observable<ArrayList<Radio>> search(@Query("search")String search,
                                        @Query("categories")Integer category,
                                        @Query("per_page") Integer itemPerPage,
                                        @Query("page")Integer page);

    /**
     * Api call to register user to the server.
     * @param parameters
     * @return
     */
    @POST("wp-json/v1/register")
    Observable<ServerResponse<ArrayList<User>>> register(@Body HashMap<String, String> parameters);

    /**
     * Api call to fetch all Genres.
     * @return
     */
    @GET("wp-json/v1/get_genres")
    Observable<ServerResponse<ArrayList<Genre>>> getGenres();

    /**
     * Api call to fetch all home screen data.
     * @return
     */
    @GET("wp-json/v2/summary")
    Observable<ServerResponse<HomeResult>> getHome();

    /**
     * Api call to add a radio to favorite.
     * @param parameters
     * @return
     */
    @POST("wp-json/v1/add_like")
    Observable<ServerResponse> addLike(@Body HashMap<String, String> parameters);

    /**
     * Api call to remove a radio from favorite list.
     * @param parameters
     * @return
     */
    @POST("wp-json/v1/unlike")
    Observable<ServerResponse> unlike(@Body HashMap<String, String> parameters);


    /**
     * Api call to update user profile.
     * @return
     */
    @Multipart
    @POST("wp-json/v1/edit_profile")
    Observable<ServerResponse<Radio>> updateProfile(@Part MultipartBody.Part file);

    /**
     * Api call to fetch user favorties.
     * @return
     */
    @POST("wp-json/v1/favorite")
    Observable<ServerResponse<ArrayList<Radio>>> getFavoritelist();

    /**
     * Api call to fetch a single radio detail.
     * @return
     */
    @GET("wp-json/v1/fetch_post")
    Observable<ServerResponse<Radio>> getASinglePost(@Query("radio_id") String radio_id);

    /**
     * Api call to add comment to a radio.
     * @param parameters
     * @return
     */
    @POST("wp-json/v1/add_comment")
    Observable<ServerResponse<ArrayList<Comment>>> addComment(@Query("radio_id") String radio_id, @Body HashMap<String, String> parameters);

    /**
     * Api call to fetch all comments.
     * @return
     */
    @GET("wp-json/v1/get_post_comment")
    Observable<ServerResponse<ArrayList<Comment>>> getPostComments(@Query("radio_id") String radio_id);

    /**
     * Api call to fetch promotion radios.
     * @return
     */
    @GET("wp-json/v1/get_explore")
    Observable<ServerResponse<Promotion>> getBrowse();

    /**
     * Api call to fetch all continent.
     * @return
     */
    @GET("wp-json/v1/get_continents")
    Observable<ServerResponse> getContinent();

    /**
     * Api call to fetch all countries.
     * @return
     */
    @GET("wp-json/v1/get_country")
    Observable<ServerResponse<ArrayList<String>>> getCountries();

    /**
     * Api call to fetch radio by country.
     * @param country
     * @param page
     * @return
     */
    @GET("wp-json/v1/get_post_country")
    Observable<ServerResponse<ArrayList<Radio>>> getCountryPosts(@Query("country") String country, @Query("page") int page);

    /**
     * Api call to fetch radio by category
     * @param catId
     * @return
     */
    @GET("wp-json/v1/get_category_posts")
    Observable<ServerResponse> getCategoryPosts(@Query("category") int catId);


    /**
     * Api call to fetch all languages
     * @return
     */
    @GET("wp-json/v1/get_languages")
    Observable<ServerResponse<ArrayList<String>>> getLanguages();

    /**
     * Api call to fetch radio by language.
     * @param language
     * @param page
     * @return
     */
    @GET("wp-json/v1/get_post_language")
    Observable<ServerResponse<ArrayList<Radio>>> getLanguagePosts(@Query("language") String language, @Query("page") int page);

    /**
     * Api call to fetch all random radios.
     * @return
     */
    @GET("wp-json/v1/get_post_random")
    Observable<ServerResponse> getRandomPosts();

    /**
     * Api will be called to fetch the Local banner from the other host domain.
     * @return
     */
    @GET("json/jalrino.php")
    Observable<LocalBanner> getLocalBanner();

}
