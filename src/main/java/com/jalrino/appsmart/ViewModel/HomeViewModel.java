package com.jalrino.appsmart.ViewModel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.util.Log;

import com.jalrino.appsmart.activity.states.HomeActivityState;
import com.jalrino.appsmart.repository.HomeRepository;

import io.reactivex.Observable;

public class HomeViewModel extends MyBaseViewModel<HomeActivityState> {
    /**
     * MutableLiveData - holds data and can be observed for changes
     * private - can be modified only from this class
     */
    private final MutableLiveData<HomeActivityState> homeData = new MutableLiveData<>();

    public HomeViewModel(@NonNull Application application) {
        super(application);

    }

    /**
     * The scan is seeded with the current state, so nothing is done before the home data has
     * loaded. Each emission rebuilds a success state from the same slider and promotion lists and
     * caches it as this.state.
     */
    public void likeClicked() {
        if (state == null) return;
        Observable<HomeActivityState> observable = HomeRepository.getInstance().setLike()
                .scan(state, (previous, liked) -> HomeActivityState.createSuccessState(previous.mSlidersList, previous.mPromotionsList)).doOnNext(newState -> this.state = newState);

        disposables.add(observable.subscribe(newState -> {}, e -> Log.e("Home like", "failed", e)));
    }

    public LiveData<HomeActivityState> getHomeDataObservable() {
        return homeData;
    }

    /**
     * Failures are only logged, so homeData keeps its previous value.
     */
    public void getHome() {
        Observable<HomeActivityState> observable = HomeRepository.getInstance().getHomeData()
                .map(it -> HomeActivityState.createSuccessState(it.getResult().getSliders(), it.getResult().getPromotions()))
                .doOnNext(newState -> this.state = newState);
        disposables.add(observable.subscribe(homeData::postValue,
                e -> Log.e("Home Data", "failed", e)));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
