/*
 * Describes one slide as Jackson reads it from JSON: its slide_type, its texts, a cover image, a
 * linked radio, a url and a genre number. Unknown keys are ignored, and null fields are left out
 * on write. It also travels as a Parcelable, with the nested Cover and Radio written as
 * parcelables of their own, so each of them must keep its own matching read and write order.
 */
package com.jalrino.appsmart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Slider implements Parcelable{

    @JsonProperty("slide_type")
    private String type;

    @JsonProperty("title")
    private String title;

    @JsonProperty("description")
    private String description;

    @JsonProperty("cover")
    private Cover cover;

    @JsonProperty("radio")
    private Radio radio;

    @JsonProperty("url")
    private String url;

    /**
     * The JSON key "genre" maps to an int, so a missing key leaves it at 0.
     */
    @JsonProperty("genre")
    private int genreID;

    public static final Creator<Slider> CREATOR = new Creator<Slider>() {
        @Override
        public Slider createFromParcel(Parcel in) {
            return new Slider(in);
        }

        @Override
        public Slider[] newArray(int size) {
            return new Slider[size];
        }
    };

    public Slider() {
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Cover getCover() {
        return cover;
    }

    /**
     * Delegates to the nested radio. When the JSON had no "radio" object, the field is null and
     * this call throws a NullPointerException.
     */
    public int getRadioId() {
        return radio.getId();
    }

    public Radio getRadio() {
        return radio;
    }

    public String getUrl() {
        return url;
    }

    public int getGenreID() {
        return genreID;
    }

    /**
     * Field order must match writeToParcel exactly: three strings, cover, radio, url, then
     * genreID. Any mismatch shifts every later read.
     */
    protected Slider(Parcel in) {
        type = in.readString();
        title = in.readString();
        description = in.readString();
        // The class loader lets the parcel find Cover's CREATOR, and a null written by
        // writeParcelable comes back as null.
        cover = in.readParcelable(Cover.class.getClassLoader());
        radio = in.readParcelable(Radio.class.getClassLoader());
        url = in.readString();
        genreID = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeParcelable(cover, flags);
        dest.writeParcelable(radio, flags);
        dest.writeString(url);
        dest.writeInt(genreID);
    }
}
