/*
 * Adds nothing to the base view model beyond fixing its state type to BrowseActivityState.
 */
package com.jalrino.appsmart.ViewModel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.jalrino.appsmart.activity.states.BrowseActivityState;

public class CarModeViewModel extends MyBaseViewModel<BrowseActivityState> {

    public CarModeViewModel(@NonNull Application application) {
        super(application);

    }
}
