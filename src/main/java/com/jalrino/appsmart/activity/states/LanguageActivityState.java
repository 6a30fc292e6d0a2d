package com.jalrino.appsmart.activity.states;

import java.util.ArrayList;

/**
 * Result of a language load; the list is carried as given, on success or failure alike.
 */
public class LanguageActivityState {
    public final boolean isSuccess;
    public final ArrayList<String> languages;

    public LanguageActivityState(boolean success, ArrayList<String> radios) {
        this.isSuccess = success;
        this.languages = radios;
    }

    public static LanguageActivityState createSuccessState(ArrayList<String> radios) {
        return new LanguageActivityState(true, radios);
    }

    public static LanguageActivityState createFailState(ArrayList<String> radios) {
        return new LanguageActivityState(false, radios);
    }
}
