/*
 * Loads genres from GenresRepository and posts them as a GenreActivityState on the inherited data
 * LiveData. Each success is cached in state. On error, a fail state is posted carrying the genres
 * from the last cached state, or null if none has loaded.
 */
package com.jalrino.appsmart.ViewModel;

import android.app.Application;
import android.support.annotation.NonNull;
import android.util.Log;

import com.jalrino.appsmart.activity.states.GenreActivityState;
import com.jalrino.appsmart.repository.GenresRepository;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class GenreViewModel extends MyBaseViewModel<GenreActivityState>{

    public GenreViewModel(@NonNull Application application) {
        super(application);

    }

    public void getGenres(){
        Observable<GenreActivityState> observable = new GenresRepository().getGenres()
                .map(it -> GenreActivityState.createSuccessState(it.getResult()))
                .doOnNext(newState -> this.state =newState);
        Disposable disposable = observable.subscribe(data::postValue,
                e -> {
                    Log.e("genresdata data", "failed", e);
                    data.postValue(GenreActivityState.createFailState(state != null ? state.genres : null));
                });
        // Added to the shared composite so onCleared cancels the request.
        disposables.add(disposable);
    }
}
