/*
 * Gathers the home screen's requests: home data, a local banner and two device-id calls. Each goes
 * through a ClientInterface built by a different ServiceGenerator factory method, so the banner
 * and device-id calls reach whatever endpoints those factories configure. The network calls
 * subscribe on the IO scheduler; setLike makes no request.
 */
package com.jalrino.appsmart.repository;

import com.jalrino.appsmart.model.HomeResult;
import com.jalrino.appsmart.model.LocalBanner;
import com.jalrino.appsmart.model.ServerResponse;
import com.jalrino.appsmart.network.ClientInterface;
import com.jalrino.appsmart.network.ServiceGenerator;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class HomeRepository {


    /**
     * Filled lazily by getInstance; the public constructor still lets callers create separate
     * instances.
     */
    static HomeRepository instance;

    public HomeRepository() {
    }

    /**
     * Returns the same object on every call after the first.
     */
    public static HomeRepository getInstance() {
        if (instance == null) {
            instance = new HomeRepository();
        }
        return instance;
    }

    private ClientInterface getClient() {
        return ServiceGenerator.createServiceWithRxAdapter(ClientInterface.class);
    }

    private ClientInterface getClientLocalBanner() {
        return ServiceGenerator.createLocalBannerServiceWithRxAdapter(ClientInterface.class);
    }

    private ClientInterface getClientDeviceId() {
        return ServiceGenerator.createDeviceIdServiceWithRxAdapter(ClientInterface.class);
    }

    private ClientInterface getClientDeviceIdOwn() {
        return ServiceGenerator.createDeviceIdOwnServiceWithRxAdapter(ClientInterface.class);
    }

    public Observable<ServerResponse<HomeResult>> getHomeData() {
        return getClient().getHome()
                .subscribeOn(Schedulers.io());
    }


    /**
     * Emits true at once without any request.
     */
    public Observable<Boolean> setLike() {
        return Observable.just(true);
    }

    public Observable<LocalBanner> getLocalBanner() {
        return getClientLocalBanner().getLocalBanner()
                .subscribeOn(Schedulers.io());
    }

    /**
     * Uses the device-id client and passes only the id, unlike sendDeviceIdOwnUrl.
     */
    public Observable<Object> sendDeviceId(String deviceId) {
        return getClientDeviceId().sendDeviceId(deviceId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * The app name is supplied by the caller rather than fixed in the client.
     */
    public Observable<Object> sendDeviceIdOwnUrl(String appName, String deviceId) {
        return getClientDeviceIdOwn().sendDeviceId(appName, deviceId)
                .subscribeOn(Schedulers.io());
    }
}
