package com.jalrino.appsmart.activity.states;

import java.util.ArrayList;

/**
 * Result of a location load; the list is carried as given, on success or failure alike.
 */
public class LocationActivityState {

    public final boolean isSuccess;
    public final ArrayList<String> locations;

    public LocationActivityState(boolean success, ArrayList<String> radios) {
        this.isSuccess = success;
        this.locations = radios;
    }

    public static LocationActivityState createSuccessState(ArrayList<String> radios) {
        return new LocationActivityState(true, radios);
    }

    public static LocationActivityState createFailState(ArrayList<String> radios) {
        return new LocationActivityState(false, radios);
    }
}
