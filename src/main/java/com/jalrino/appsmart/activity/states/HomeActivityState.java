/*
 * Holds the slider and promotion lists for the home screen as final fields; since the constructor
 * is private, createSuccessState is the only way to build one.
 */
package com.jalrino.appsmart.activity.states;

import com.jalrino.appsmart.model.Promotion;
import com.jalrino.appsmart.model.Slider;

import java.util.ArrayList;

/**
 * ViewModel state of the home activity
 */
public class HomeActivityState {

    /**
     * The status the factory hands to the constructor; the state keeps only the two lists, so
     * callers can't read it back.
     */
    private static final int STATUS_SUCCESS = 20;

    public final ArrayList<Promotion> mPromotionsList;
    public final ArrayList<Slider> mSlidersList;


    // status and error are accepted but not stored
    private HomeActivityState(int status, int error, ArrayList<Slider> sliders,
                               ArrayList<Promotion> promotions) {

        mPromotionsList = promotions;
        mSlidersList = sliders;
    }

    public static HomeActivityState createSuccessState(ArrayList<Slider> sliders, ArrayList<Promotion> promotions) {

        return new HomeActivityState(STATUS_SUCCESS, 0,  sliders, promotions);
    }

}
