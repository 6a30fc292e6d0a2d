/*
 * Registers a user by sending the account address and a token, and returns the answer through
 * MutableLiveData instead of an Observable, so UI code can observe it. The request runs on the IO
 * scheduler and the result is set on the main thread.
 */
package com.jalrino.appsmart.repository;

import android.arch.lifecycle.MutableLiveData;

import com.jalrino.appsmart.model.ServerResponse;
import com.jalrino.appsmart.model.User;
import com.jalrino.appsmart.network.ClientInterface;
import com.jalrino.appsmart.network.ServiceGenerator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class UserRepository {
    public UserRepository() {
    }

    private ClientInterface getClient() {
        return ServiceGenerator.createServiceWithRxAdapter(ClientInterface.class);
    }

    /**
     * Returns at once; the LiveData is filled later on the main thread, and on error it is set to
     * null, so the caller can tell the failure.
     */
    public MutableLiveData<ServerResponse<ArrayList<User>>> register(String gmail, String token) {
        // A new LiveData per call, so each registration has its own result holder.
        MutableLiveData result = new MutableLiveData<ServerResponse<ArrayList<User>>>();
        // The request body carries exactly two keys, "gmail" and "token".
        HashMap<String, String> map = new HashMap<>();
        map.put("gmail", gmail);
        map.put("token", token);
        // observeOn the main thread is needed because setValue may only be called there.
        // subscribeOn still puts the network call on IO wherever it sits in the chain.
        getClient().register(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ServerResponse<ArrayList<User>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServerResponse<ArrayList<User>> response) {
                        // Each response replaces the current value, so observers see the latest.
                        result.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();
                        result.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return result;
    }
}
