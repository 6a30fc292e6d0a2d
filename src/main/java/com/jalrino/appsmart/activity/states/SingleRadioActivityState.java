/*
 * Immutable snapshot of one radio's details, its genres and its related radios, with the list
 * references stored as given. createSuccessState forwards every argument unchanged to the public
 * constructor, and unlike the other state classes there is no failure factory and no success flag.
 */
package com.jalrino.appsmart.activity.states;

import com.jalrino.appsmart.model.Genre;
import com.jalrino.appsmart.model.Radio;

import java.util.ArrayList;

public class SingleRadioActivityState {

    public final String imageUrl;
    public final String StreamUrl;
    public final String title;
    public final String description;
    public final String tagLine;
    public final String location;
    public final boolean isLiked;
    public final int radioID;
    public final ArrayList<Radio> relatedRadios;
    public final ArrayList<Genre> genres;

    /**
     * Arguments take location before tagLine, unlike the field order above; both are Strings, so
     * swapping them still compiles and puts the wrong text in each field.
     */
    public SingleRadioActivityState(String imageUrl, String StreamUrl, String title,
                             String description, boolean isLiked, int radioID,
                             String location, String tagLine,
                                     ArrayList<Genre> genres,
                             ArrayList<Radio> relatedRadios) {
        this.imageUrl = imageUrl;
        this.StreamUrl = StreamUrl;
        this.title = title;
        this.description = description;
        this.isLiked = isLiked;
        this.radioID = radioID;
        this.tagLine = tagLine;
        this.location = location;
        this.relatedRadios = relatedRadios;
        this.genres = genres;
    }

    /**
     * Same parameter order as the constructor, including location before tagLine; nothing is
     * validated or copied on the way through.
     */
    public static SingleRadioActivityState createSuccessState(String imageUrl, String StreamUrl,
                                                              String title, String description,
                                                              boolean isLiked, int radioID,
                                                              String location, String tagLine,
                                                              ArrayList<Genre> genres,
                                              ArrayList<Radio> relatedRadios) {
        return new SingleRadioActivityState(imageUrl, StreamUrl,
                title, description, isLiked, radioID, location,
                tagLine, genres, relatedRadios);
    }
}
