/*
 * Supplies the country and language lists as Observables subscribed on the IO scheduler, each from
 * a freshly created ClientInterface.
 */
package com.jalrino.appsmart.repository;

import com.jalrino.appsmart.model.ServerResponse;
import com.jalrino.appsmart.network.ClientInterface;
import com.jalrino.appsmart.network.ServiceGenerator;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class LocationRepository {
    public LocationRepository() {
    }

    private ClientInterface getClient() {
        return ServiceGenerator.createServiceWithRxAdapter(ClientInterface.class);
    }

    /**
     * Calls the same getCountries endpoint as BrowseRepository.getCountries, so both give the same
     * list type.
     */
    public Observable<ServerResponse<ArrayList<String>>> getLocations() {
        return getClient().getCountries()
                .subscribeOn(Schedulers.io());
    }

    public Observable<ServerResponse<ArrayList<String>>> getLanguages() {
        return getClient().getLanguages()
                .subscribeOn(Schedulers.io());
    }
}
