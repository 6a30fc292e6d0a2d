/*
 * Immutable result holder pairing a success flag with one Promotion; the two static factories only
 * fix the flag, so a failed state can still carry a promotion, or null.
 */
package com.jalrino.appsmart.activity.states;

import com.jalrino.appsmart.model.Promotion;

public class BrowseActivityState {

    public final boolean isSuccess;
    public final Promotion promotion;

    public BrowseActivityState(boolean success, Promotion promotion) {
        this.isSuccess = success;
        this.promotion = promotion;
    }

    public static BrowseActivityState createSuccessState(Promotion promotion) {
        return new BrowseActivityState(true, promotion);
    }

    public static BrowseActivityState createFailState(Promotion promotion) {
        return new BrowseActivityState(false, promotion);
    }
}
