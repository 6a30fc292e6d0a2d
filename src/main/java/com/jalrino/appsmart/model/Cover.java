/*
 * JSON model for a radio cover in three image sizes, read by Jackson and passed between Android
 * components as a Parcelable. Unknown JSON keys are ignored, and null fields are left out when it
 * is written back. The getters never return null: a null or empty URL comes back as "".
 */
package com.jalrino.appsmart.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Cover implements Parcelable {
    @JsonProperty("thumbnail")
    private String thumbnail;
    @JsonProperty("medium")
    private String medium;
    @JsonProperty("large")
    private String large;

    public Cover() {
    }

    /**
     * Reads thumbnail, medium and large in the same order writeToParcel writes them; changing one
     * order without the other swaps the fields.
     */
    protected Cover(Parcel in) {
        thumbnail = in.readString();
        medium = in.readString();
        large = in.readString();
    }

    public static final Creator<Cover> CREATOR = new Creator<Cover>() {
        @Override
        public Cover createFromParcel(Parcel in) {
            return new Cover(in);
        }

        @Override
        public Cover[] newArray(int size) {
            return new Cover[size];
        }
    };

    /**
     * A null or empty value gives ""; the medium and large getters follow the same rule.
     */
    public String getThumbnail() {
        if (!TextUtils.isEmpty(thumbnail)) {
            return thumbnail;
        }
        return "";
    }

    public String getMedium() {
        if (!TextUtils.isEmpty(medium)) {
            return medium;
        }
        return "";
    }

    public String getLarge() {
        if (!TextUtils.isEmpty(large)) {
            return large;
        }
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumbnail);
        dest.writeString(medium);
        dest.writeString(large);
    }
}
