/*
 * Loads locations and languages from LocationRepository and posts each as a LocationActivityState
 * on the inherited data LiveData. Both methods use the same success factory and write the same
 * cached state. As a result, a failure in either falls back to the locations field of whichever
 * state was cached last, or to null if nothing has loaded.
 */
package com.jalrino.appsmart.ViewModel;

import android.app.Application;
import android.support.annotation.NonNull;
import android.util.Log;

import com.jalrino.appsmart.activity.states.LocationActivityState;
import com.jalrino.appsmart.repository.LocationRepository;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class LocationViewModel extends MyBaseViewModel<LocationActivityState>{

    public LocationViewModel(@NonNull Application application) {
        super(application);

    }

    public void getLocations(){
        Observable<LocationActivityState> observable = new LocationRepository().getLocations()
                .map(it -> LocationActivityState.createSuccessState(it.getResult()))
                .doOnNext(newState -> this.state =newState);
        Disposable disposable = observable.subscribe(data::postValue,
                e -> {
                    Log.e("genresdata data", "failed", e);
                    data.postValue(LocationActivityState.createFailState(state != null ? state.locations : null));
                });
        disposables.add(disposable);
    }

    /**
     * Language results also go through LocationActivityState.createSuccessState, so observers
     * receive them on the same LiveData as locations.
     */
    public void getLanguages(){
        Observable<LocationActivityState> observable = new LocationRepository().getLanguages()
                .map(it -> LocationActivityState.createSuccessState(it.getResult()))
                .doOnNext(newState -> this.state =newState);
        Disposable disposable = observable.subscribe(data::postValue,
                e -> {
                    Log.e("genresdata data", "failed", e);
                    data.postValue(LocationActivityState.createFailState(state != null ? state.locations : null));
                });
        disposables.add(disposable);
    }
}
