/*
 * Registers a user by mail and password through UserRepository and exposes the LiveData the
 * repository returns.
 */
package com.jalrino.appsmart.ViewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.jalrino.appsmart.model.ServerResponse;
import com.jalrino.appsmart.model.User;
import com.jalrino.appsmart.repository.UserRepository;

import java.util.ArrayList;

public class RegisterViewModel extends AndroidViewModel {
    private MutableLiveData<ServerResponse<ArrayList<User>>> data;
    public RegisterViewModel(@NonNull Application application) {
        super(application);
    }

    public void getData(String mail, String password){
        // Each call replaces the field with a new LiveData, so observers must fetch getObservable
        // again after calling getData; before the first call it returns null.
        data = new UserRepository().register(mail,password);
    }

    public LiveData<ServerResponse<ArrayList<User>>> getObservable(){
        return data;
    }

}
