/*
 * Loads the browse promotion from BrowseRepository and posts it as a BrowseActivityState on the
 * inherited data LiveData. Each success is cached in state. On error, a fail state is posted
 * carrying the last cached promotion, or null if none has loaded.
 */
package com.jalrino.appsmart.ViewModel;

import android.app.Application;
import android.support.annotation.NonNull;
import android.util.Log;

import com.jalrino.appsmart.activity.states.BrowseActivityState;
import com.jalrino.appsmart.repository.BrowseRepository;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class BrowseViewModel extends MyBaseViewModel<BrowseActivityState>{

    public BrowseViewModel(@NonNull Application application) {
        super(application);

    }

    public void getBrowsePromotion(){
        Observable<BrowseActivityState> observable = new BrowseRepository().getPromotion()
                .map(it -> BrowseActivityState.createSuccessState(it.getResult()))
                .doOnNext(newState -> this.state =newState);
        Disposable d = observable.subscribe(data::postValue,
                e -> {
                    Log.e("genresdata data", "failed", e);
                    data.postValue(BrowseActivityState.createFailState(state != null ? state.promotion : null));
                });
        // Added to the shared composite so onCleared cancels the request.
        disposables.add(d);
    }
}
