/*
 * Serves as the base for the screen view models. It holds a cached state of type T, a data
 * LiveData for posting it, a banner LiveData and one CompositeDisposable for subscriptions.
 * Subclasses add their requests to that composite so onCleared cancels them all. It also loads the
 * banner into bannerData and sends the device id through the HomeRepository singleton, only
 * logging the outcome of each send.
 */
package com.jalrino.appsmart.ViewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.util.Log;

import com.jalrino.appsmart.model.LocalBanner;
import com.jalrino.appsmart.repository.HomeRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class MyBaseViewModel<T> extends AndroidViewModel {

    MutableLiveData<LocalBanner> bannerData = new MutableLiveData<>();

    public MutableLiveData<LocalBanner> getBannerMutableLiveData() {
        return bannerData;
    }

    protected MyBaseViewModel(@NonNull Application application) {
        super(application);
    }

    protected CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Last success state, written by subclasses in doOnNext before the value is posted; fail
     * states use it as fallback data.
     */
    protected T state;

    /**
     * Filled with postValue, so it can be set from background threads. LiveData delivers on the
     * main thread, and several posts made before delivery collapse into the last one.
     */
    protected final MutableLiveData<T> data = new MutableLiveData<>();

    @Override
    protected void onCleared() {
        // Once disposed, the composite disposes anything added later at once, so requests started
        // after onCleared are cancelled straight away.
        disposables.dispose();
        disposables.clear();
        super.onCleared();
    }

    public LiveData<T> getDataObservable() {
        return data;
    }

    public void getBanner(){
        // singleOrError turns a source with no item, or with more than one, into an error that is
        // only logged.
        Disposable disposable =
                HomeRepository.getInstance().getLocalBanner().singleOrError().subscribe(
                        banner -> {
                            if (banner!=null)
                                bannerData.postValue(banner);
                        },
                        e -> Log.e("Home Data", "failed", e));
        disposables.add(disposable);
    }

    public void sendDeviceId(String deviceId){
        Disposable disposable =
                HomeRepository.getInstance().sendDeviceId(deviceId).singleOrError().subscribe(
                response -> Log.e("deviceId send", "success"),
                e -> Log.e("deviceId send", "failed", e));
        disposables.add(disposable);
    }
    /**
     * Same as sendDeviceId, but sends the device id with the caller's app name to the own server.
     */
    public void sendDeviceIdOwnUrl(String appName,String deviceId){
        Disposable disposable =
                HomeRepository.getInstance().sendDeviceIdOwnUrl(appName,deviceId).singleOrError().subscribe(
                        response -> Log.e("deviceId send", "success"),
                        e -> Log.e("deviceId send", "failed", e));
        disposables.add(disposable);
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

}
