/*
 * Wraps the radio endpoints as Observables that run their requests on the IO scheduler once
 * subscribed: single radio, favorites, search, country and language listings, and like and unlike.
 * Each method builds its own ClientInterface, and the class holds no state.
 */
package com.jalrino.appsmart.repository;

import com.jalrino.appsmart.model.Radio;
import com.jalrino.appsmart.model.ServerResponse;
import com.jalrino.appsmart.network.ClientInterface;
import com.jalrino.appsmart.network.ServiceGenerator;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class RadioRepository {
    public RadioRepository() {
    }


    private ClientInterface getClient() {
        return ServiceGenerator.createServiceWithRxAdapter(ClientInterface.class);
    }

    public Observable<ServerResponse<Radio>> getSingleRadio(String postId) {
        return getClient().getASinglePost(postId)
                .subscribeOn(Schedulers.io());
    }

    public Observable<ServerResponse<ArrayList<Radio>>> getFavoriteList() {
        return getClient().getFavoritelist()
                .subscribeOn(Schedulers.io());
    }

    /**
     * Only search, genreId and page reach the request, with a fixed page size of 20; country and
     * status are not sent.
     */
    public Observable<ArrayList<Radio>> search(Integer genreId, String country, String search, String status, int page) {
        // Unlike the other list calls, the result is a bare list with no ServerResponse wrapper.
        return getClient().search(search, genreId, 20, page)
                .subscribeOn(Schedulers.io());
    }

    public Observable<ServerResponse<ArrayList<Radio>>> getCountryPosts(String countryCode, int page) {
        return getClient().getCountryPosts(countryCode, page)
                .subscribeOn(Schedulers.io());
    }

    public Observable<ServerResponse<ArrayList<Radio>>> getLanguagePosts(String language, int page) {
        return getClient().getLanguagePosts(language, page)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Echoes the flag back without a request, so it reflects only local state.
     */
    public Observable<Boolean> changeLike(boolean isLiked) {
        return Observable.just(isLiked);
    }

    public Observable<ServerResponse> like(String radioId) {
        // The id goes into a form map under "radio_id". String concatenation turns a null id into
        // the text "null".
        HashMap<String, String> map = new HashMap<>();
        map.put("radio_id",""+radioId);
        return getClient().addLike(map)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Sends the same "radio_id" map as like, to the unlike endpoint.
     */
    public Observable<ServerResponse> unLike( String radioId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("radio_id",""+radioId);
        return getClient().unlike(map)
                .subscribeOn(Schedulers.io());
    }
}
