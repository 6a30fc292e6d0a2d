/*
 * Genre entry read from JSON by Jackson and passed between Android components as a Parcelable. The
 * Parcel constructor reads termID, name and image in exactly the order writeToParcel writes them,
 * so changing one order without the other would mix the fields up. CREATOR is how Android rebuilds
 * instances and arrays from a Parcel.
 */
package com.jalrino.appsmart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Genre implements Parcelable {
    @JsonProperty("term_id")
    private int termID;
    @JsonProperty("name")
    private String name;
    @JsonProperty("image")
    private String image;

    /**
     * No-arg constructor for Jackson, which then fills the annotated fields.
     */
    public Genre() {
    }

    protected Genre(Parcel in) {
        termID = in.readInt();
        name = in.readString();
        image = in.readString();
    }

    public static final Creator<Genre> CREATOR = new Creator<Genre>() {
        @Override
        public Genre createFromParcel(Parcel in) {
            return new Genre(in);
        }

        @Override
        public Genre[] newArray(int size) {
            return new Genre[size];
        }
    };

    public int getTermID() {
        return termID;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(termID);
        dest.writeString(name);
        dest.writeString(image);
    }
}
