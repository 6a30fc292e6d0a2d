/*
 * JSON model for the home screen payload, made of a "slider" list and a "promotions" list, which
 * can also travel in a Parcel. The getters hand back the stored lists themselves, so a caller that
 * changes them changes this object, and they are null when the key is missing.
 */
package com.jalrino.appsmart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class HomeResult implements Parcelable {
    @JsonProperty("slider")
    private ArrayList<Slider> sliders;
    @JsonProperty("promotions")
    private ArrayList<Promotion> promotions;

    public HomeResult() {
    }

    protected HomeResult(Parcel in) {
        // createTypedArrayList reads lists in the same order writeToParcel writes them; a null
        // list written with writeTypedList comes back as null.
        sliders = in.createTypedArrayList(Slider.CREATOR);
        promotions = in.createTypedArrayList(Promotion.CREATOR);
    }

    public static final Creator<HomeResult> CREATOR = new Creator<HomeResult>() {
        @Override
        public HomeResult createFromParcel(Parcel in) {
            return new HomeResult(in);
        }

        @Override
        public HomeResult[] newArray(int size) {
            return new HomeResult[size];
        }
    };

    public ArrayList<Slider> getSliders() {
        return sliders;
    }

    public ArrayList<Promotion> getPromotions() {
        return promotions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(sliders);
        dest.writeTypedList(promotions);
    }
}
