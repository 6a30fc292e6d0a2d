/*
 * Immutable holder pairing a success flag with a list of Genre items; createSuccessState and
 * createFailState differ only in the flag, and neither checks nor copies the list, which may be
 * null.
 */
package com.jalrino.appsmart.activity.states;

import com.jalrino.appsmart.model.Genre;

import java.util.ArrayList;

public class GenreActivityState {

    public final boolean isSuccess;
    public final ArrayList<Genre> genres;

    public GenreActivityState(boolean success, ArrayList<Genre> genres) {
        this.isSuccess = success;
        this.genres = genres;
    }

    public static GenreActivityState createSuccessState(ArrayList<Genre> genres) {
        return new GenreActivityState(true, genres);
    }

    public static GenreActivityState createFailState(ArrayList<Genre> genres) {
        return new GenreActivityState(false, genres);
    }
}
