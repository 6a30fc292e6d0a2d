/*
 * JSON model for one home screen promotion section: a type, a title, an optional genre, a sort
 * type, a count, and lists of radios and genres. Both the "posts" and "radios" keys hold Radio
 * objects and are kept apart. Getters and setters exist only for the title, the radios, the type
 * and the genres; the genre, sort type, count and posts are only carried through JSON and parcels.
 * Getters return the stored values as they are, null included.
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
public class Promotion implements Parcelable {
    @JsonProperty("promotion_type")
    private String promotionType;
    @JsonProperty("promotion_title")
    private String promotionTitle;
    @JsonProperty("genre")
    private Genre genre;
    @JsonProperty("sort_type")
    private String sortType;
    /**
     * An int, so a missing key leaves 0.
     */
    @JsonProperty("promotion_count")
    private int promotionCount;

    @JsonProperty("posts")
    private ArrayList<Radio> posts;
    @JsonProperty("radios")
    private ArrayList<Radio> radios;
    @JsonProperty("genres")
    private ArrayList<Genre> genres;

    public Promotion() {
    }

    /**
     * Parcel order is type, title, posts, radios, genre, sort type, count, genres, which differs
     * from the declaration order; writeToParcel must keep exactly this sequence.
     */
    protected Promotion(Parcel in) {
        promotionType = in.readString();
        promotionTitle = in.readString();
        posts = in.createTypedArrayList(Radio.CREATOR);
        radios = in.createTypedArrayList(Radio.CREATOR);
        // Genre's class loader lets the parcel build the nested Genre; a null genre written by
        // writeParcelable comes back as null.
        genre = in.readParcelable(Genre.class.getClassLoader());
        sortType = in.readString();
        promotionCount = in.readInt();
        genres = in.createTypedArrayList(Genre.CREATOR);
    }

    public static final Creator<Promotion> CREATOR = new Creator<Promotion>() {
        @Override
        public Promotion createFromParcel(Parcel in) {
            return new Promotion(in);
        }

        @Override
        public Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };

    public String getPromotionTitle() {
        return promotionTitle;
    }

    public void setPromotionTitle(String promotionTitle) {
        this.promotionTitle = promotionTitle;
    }

    public ArrayList<Radio> getRadios() {
        return radios;
    }

    public void setRadios(ArrayList<Radio> radios) {
        this.radios = radios;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public ArrayList<Genre> getGenres() {
        return genres;
    }

    public void setGenres(ArrayList<Genre> genres) {
        this.genres = genres;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(promotionType);
        dest.writeString(promotionTitle);
        dest.writeTypedList(posts);
        dest.writeTypedList(radios);
        dest.writeParcelable(genre, flags);
        dest.writeString(sortType);
        dest.writeInt(promotionCount);
        dest.writeTypedList(genres);
    }
}
