/*
 * JSON model for a radio station: id, like flag, text fields, cover, mp3 stream URL, location,
 * genres, related stations, share URL and publish time. Several JSON keys map to fields with other
 * names, such as "excerpt" to description, "location" to country and "relate" to relatedRadios.
 * The station travels as a Parcelable and nests itself: each related station is a full Radio with
 * its own related list. The image getters delegate to Cover and fall back to "" when there is no
 * cover.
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
public class Radio implements Parcelable {
    @JsonProperty("id")
    private int id;
    /**
     * A missing key leaves false; in a parcel it is stored as one byte.
     */
    @JsonProperty("is_liked")
    private boolean isLiked;
    @JsonProperty("title")
    private String title;
    @JsonProperty("language")
    private String language;
    @JsonProperty("excerpt")
    private String description;
    @JsonProperty("continent")
    private String continent;
    @JsonProperty("cover")
    private Cover cover;
    @JsonProperty("stream_link_mp3")
    private String streamUrl;
    @JsonProperty("location")
    private String country;
    @JsonProperty("relate")
    private ArrayList<Radio> relatedRadios;
    @JsonProperty("content")
    private String content;
    @JsonProperty("city")
    private String city;
    @JsonProperty("genre")
    private ArrayList<Genre> genres;
    @JsonProperty("url")
    private String shareUrl;
    /**
     * Stored as read from "publish_unix", with no conversion here.
     */
    @JsonProperty("publish_unix")
    private long timeStamp;

    public Radio() {
    }

    /**
     * Fields are read in the exact order writeToParcel writes them, which differs from the
     * declaration order; a new field must go to the same position in both methods.
     */
    protected Radio(Parcel in) {
        id = in.readInt();
        // Any nonzero byte reads as true; writeToParcel writes 1 or 0.
        isLiked = in.readByte() != 0;
        continent = in.readString();
        description = in.readString();
        content = in.readString();
        shareUrl = in.readString();
        country = in.readString();
        city = in.readString();
        language = in.readString();
        cover = in.readParcelable(Cover.class.getClassLoader());
        streamUrl = in.readString();
        genres = in.createTypedArrayList(Genre.CREATOR);
        // Uses this class's own CREATOR, so nested related stations are rebuilt recursively.
        relatedRadios = in.createTypedArrayList(Radio.CREATOR);
        title = in.readString();
        timeStamp = in.readLong();
    }

    public static final Creator<Radio> CREATOR = new Creator<Radio>() {
        @Override
        public Radio createFromParcel(Parcel in) {
            return new Radio(in);
        }

        @Override
        public Radio[] newArray(int size) {
            return new Radio[size];
        }
    };

    public int getId() {
        return id;
    }

    /**
     * Returns the "stream_link_mp3" value directly, null when the key was missing.
     */
    public String getStreamLink() {
        return streamUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLiked() {
        return isLiked;
    }

    /**
     * Returns the country field, which holds the JSON "location" value.
     */
    public String getLocation() {
        return country;
    }

    public ArrayList<Genre> getGenres() {
        return genres;
    }

    public ArrayList<Radio> getRelatedRadios() {
        return relatedRadios;
    }

    /**
     * Only null becomes ""; an empty description is returned as it is, unlike Cover's getters,
     * which also replace empty strings.
     */
    public String getDescription() {
        if (description != null) {
            return description;
        }
        return "";
    }

    public String getContinent() {
        return continent;
    }

    /**
     * Two fallbacks apply: a null cover gives "" here, and a cover with an empty thumbnail gives
     * "" inside Cover.
     */
    public String getThumbnail() {
        if (cover != null) {
            return cover.getThumbnail();
        }
        return "";
    }

    public String getMedium() {
        if (cover != null) {
            return cover.getMedium();
        }
        return "";
    }

    public String getLargeImage() {
        if (cover != null) {
            return cover.getLarge();
        }
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeByte((byte) (isLiked ? 1 : 0));
        dest.writeString(continent);
        dest.writeString(description);
        dest.writeString(content);
        dest.writeString(shareUrl);
        dest.writeString(country);
        dest.writeString(city);
        dest.writeString(language);
        dest.writeParcelable(cover, flags);
        dest.writeString(streamUrl);
        dest.writeTypedList(genres);
        dest.writeTypedList(relatedRadios);
        dest.writeString(title);
        dest.writeLong(timeStamp);
    }
}
