/*
 * Fetches the genre list as an Observable of ServerResponse, with the request subscribed on the IO
 * scheduler. Like the other repositories, it creates its ClientInterface from ServiceGenerator on
 * each call and keeps no state.
 */
package com.jalrino.appsmart.repository;

import com.jalrino.appsmart.model.Genre;
import com.jalrino.appsmart.model.ServerResponse;
import com.jalrino.appsmart.network.ClientInterface;
import com.jalrino.appsmart.network.ServiceGenerator;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class GenresRepository {
    public GenresRepository() {
    }

    private ClientInterface getClient() {
        return ServiceGenerator.createServiceWithRxAdapter(ClientInterface.class);
    }

    public Observable<ServerResponse<ArrayList<Genre>>> getGenres() {
        return getClient().getGenres()
                .subscribeOn(Schedulers.io());
    }

}
