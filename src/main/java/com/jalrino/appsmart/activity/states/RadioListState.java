/*
 * Holder of a success flag and a Radio list; the constructor is package-private, so code outside
 * this package builds instances only through the two factories, which set just the flag.
 */
package com.jalrino.appsmart.activity.states;

import com.jalrino.appsmart.model.Radio;

import java.util.ArrayList;

public class RadioListState {

    public final boolean isSuccess;
    public final ArrayList<Radio> radios;

    RadioListState(boolean success, ArrayList<Radio> radios) {
        this.isSuccess = success;
        this.radios = radios;
    }

    public static RadioListState createSuccessState(ArrayList<Radio> radios) {
        return new RadioListState(true, radios);
    }

    public static RadioListState createFailState(ArrayList<Radio> radios) {
        return new RadioListState(false, radios);
    }
}
