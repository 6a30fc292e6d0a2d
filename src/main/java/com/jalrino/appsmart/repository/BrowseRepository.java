/*
 * Exposes the promotion and country-list endpoints as RxJava Observables. Each call asks
 * ServiceGenerator for a ClientInterface and sets subscribeOn(Schedulers.io()), so the request
 * runs on the IO pool once subscribed, and the caller picks the thread it observes on.
 */
package com.jalrino.appsmart.repository;

import com.jalrino.appsmart.model.Promotion;
import com.jalrino.appsmart.model.ServerResponse;
import com.jalrino.appsmart.network.ClientInterface;
import com.jalrino.appsmart.network.ServiceGenerator;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class BrowseRepository {

    private ClientInterface getClient() {
        return ServiceGenerator.createServiceWithRxAdapter(ClientInterface.class);
    }

    public Observable<ServerResponse<Promotion>> getPromotion() {
        return getClient().getBrowse()
                .subscribeOn(Schedulers.io());
    }

    public Observable<ServerResponse<ArrayList<String>>> getCountries() {
        return getClient().getCountries()
                .subscribeOn(Schedulers.io());
    }

}
