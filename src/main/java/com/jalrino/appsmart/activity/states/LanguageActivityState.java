/*
 * Immutable holder pairing a success flag with a list of language strings; the two factories
 * differ only in the flag and store the given list reference as is, null included.
 */
package com.jalrino.appsmart.activity.states;

import java.util.ArrayList;

public class LanguageActivityState {
    public final boolean isSuccess;
    public final ArrayList<String> languages;

    public LanguageActivityState(boolean success, ArrayList<String> languages) {
        this.isSuccess = success;
        this.languages = languages;
    }

    public static LanguageActivityState createSuccessState(ArrayList<String> languages) {
        return new LanguageActivityState(true, languages);
    }

    public static LanguageActivityState createFailState(ArrayList<String> languages) {
        return new LanguageActivityState(false, languages);
    }
}
