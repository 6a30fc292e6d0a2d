/*
 * Android view model that exposes a server-response LiveData to the view through getObservable.
 */
package com.jalrino.appsmart.ViewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.jalrino.appsmart.model.ServerResponse;

import java.io.File;

public class UserViewModel extends AndroidViewModel {

    private MutableLiveData<ServerResponse> data;

    public UserViewModel(@NonNull Application application) {
        super(application);
    }

    public void uploadFile(Uri fileUri){
        File file = new File("");

    }

    /**
     * The field is returned as read-only LiveData, so callers can observe it but cannot post
     * values.
     */
    public LiveData<ServerResponse> getObservable(){
        return data;
    }
}
