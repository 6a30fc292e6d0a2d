/*
 * Immutable holder pairing a success flag with a list of location strings; the two factories
 * differ only in the flag and store the given list reference as is, null included.
 */
package com.jalrino.appsmart.activity.states;

import java.util.ArrayList;

public class LocationActivityState {

    public final boolean isSuccess;
    public final ArrayList<String> locations;

    public LocationActivityState(boolean success, ArrayList<String> locations) {
        this.isSuccess = success;
        this.locations = locations;
    }

    public static LocationActivityState createSuccessState(ArrayList<String> locations) {
        return new LocationActivityState(true, locations);
    }

    public static LocationActivityState createFailState(ArrayList<String> locations) {
        return new LocationActivityState(false, locations);
    }
}
