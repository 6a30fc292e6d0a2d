/*
 * Loads lists of radios for a list screen and publishes each result as a RadioListState. Every
 * public method builds an RxJava chain from a repository call, maps the response to a success
 * state, stores it in the inherited state field through doOnNext, then posts it to the inherited
 * data LiveData; errors are logged and turned into a fail state. All loaders share the one state
 * field, so a later failure falls back to whatever the most recent successful load produced,
 * whichever method made it.
 */
package com.jalrino.appsmart.ViewModel;

import android.app.Application;
import android.support.annotation.NonNull;
import android.util.Log;

import com.jalrino.appsmart.activity.states.RadioListState;
import com.jalrino.appsmart.repository.BrowseRepository;
import com.jalrino.appsmart.repository.RadioRepository;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Each loader replaces the shared state with the last successful result and posts it to data; on
 * error it posts a fail state, which keeps the previous radios (null before any success) where
 * the method passes state.radios.
 */
public class RadioListViewModel extends MyBaseViewModel<RadioListState> {
    public RadioListViewModel(@NonNull Application application) {
        super(application);
    }

    public void getFavorites() {

        // doOnNext runs before the subscriber's onNext, so state already holds the new result by
        // the time data::postValue receives it.
        Observable<RadioListState> observable = new RadioRepository().getFavoriteList()
                .map(serverResponse -> {
                    return RadioListState.createSuccessState(serverResponse.getResult());
                })
                .doOnNext(radioListState -> state =radioListState);

        Disposable d = observable
                .subscribe(data::postValue
                        , error -> {
                            Log.e("genresdata data", "failed" , error);
                            // postValue can be called from any thread, so this handler works on
                            // whichever scheduler the repository emits.
                            data.postValue(RadioListState.createFailState(state != null ? state.radios : null));
                        });
        // Keeping the Disposable in the inherited container lets it be disposed together with the
        // others held there.
        disposables.add(d);
    }

    public void search (Integer genreId,String query, String country, String versionId, int page){
        // The repository receives country before query, the reverse of this method's own parameter
        // order; page is passed through unchanged.
        Observable<RadioListState> observable = new RadioRepository().search(genreId,country,query,versionId,page)
                .map(radios -> {
                    // Unlike the other loaders, the search answers the list itself, with no
                    // getResult() call.
                    return RadioListState.createSuccessState(radios);
                })
        .doOnNext(radioListState -> state =radioListState);

        Disposable d = observable
                .subscribe(data::postValue
                        , error -> {
                            Log.e("genresdata data", "failed" , error);
                            data.postValue(RadioListState.createFailState(state != null ? state.radios : null));
                        });
        disposables.add(d);
    }

    public void getListByLocation(String slug, int page) {
        Observable<RadioListState> observable = new RadioRepository().getCountryPosts(slug,page)
                .map(serverResponse -> {
                    return RadioListState.createSuccessState(serverResponse.getResult());
                })
                .doOnNext(radioListState -> state =radioListState);

        Disposable d = observable
                .subscribe(data::postValue
                        , error -> {
                            Log.e("genresdata data", "failed" , error);
                            data.postValue(RadioListState.createFailState(state != null ? state.radios : null));
                        });
        disposables.add(d);
    }

    public void getListByLanguage(String slug, int page) {
        Observable<RadioListState> observable = new RadioRepository().getLanguagePosts(slug,page)
                .map(serverResponse -> {
                    return RadioListState.createSuccessState(serverResponse.getResult());
                })
                .doOnNext(radioListState -> state =radioListState);

        Disposable d = observable
                .subscribe(data::postValue
                        , error -> {
                            Log.e("genresdata data", "failed" , error);
                            // This failure always posts a fail state with null radios, so an
                            // earlier successful list is not carried over as it is in the other
                            // loaders.
                            data.postValue(RadioListState.createFailState(null));
                        });
        disposables.add(d);
    }
    public void getBrowsePromotionRadios(){
        Observable<RadioListState> observable = new BrowseRepository().getPromotion()
                .map(browsePromotionsServerResponse -> {
                    // The promotion response nests the list one level deeper, under
                    // getResult().getRadios().
                    return RadioListState.createSuccessState(browsePromotionsServerResponse.getResult().getRadios());
                })
                .doOnNext(radioListState -> state =radioListState);

        Disposable d = observable
                .subscribe(data::postValue
                        , error -> {
                            Log.e("genresdata data", "failed" , error);
                            data.postValue(RadioListState.createFailState(state != null ? state.radios : null));
                        });
        disposables.add(d);

    }
}
