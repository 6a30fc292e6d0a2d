/*
 * Keeps the signed-in user's Gmail address, Google token id, user name and auth key as strings in
 * a private SharedPreferences file named by the package_name resource. Each value sits under a key
 * read from string resources. Logged-in status depends on the auth key alone: isUserLoggedIn reads
 * it, and so does the static getAuthKey, through App.getContext(), so no instance is needed. The
 * User overload of createAccount and removeAccount also update App's logged-in flag; the
 * four-string overload does not.
 */
package com.jalrino.appsmart.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrino.appsmart.R;
import com.jalrino.appsmart.app.App;
import com.jalrino.appsmart.model.User;

public class LoginHelper {
    Context context;

    public LoginHelper(Context context) {
        this.context = context;
    }

    /**
     * Each value is written with its own editor and apply(). The four keys are saved to disk one
     * at a time, asynchronously, but later reads in this process see them at once.
     */
    public void createAccount(String gmail, String tokenID, String userName,String authKey) {
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.package_name), Context.MODE_PRIVATE);
        settings.edit().putString(context.getString(R.string.gmail), gmail).apply();
        settings.edit().putString(context.getString(R.string.google_token_id), tokenID).apply();
        settings.edit().putString(context.getString(R.string.username), userName).apply();
        settings.edit().putString(context.getString(R.string.auth_key), authKey).apply();

    }

    public void createAccount(User user) {
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.package_name), Context.MODE_PRIVATE);
        settings.edit().putString(context.getString(R.string.gmail), user.getGmail()).apply();
        settings.edit().putString(context.getString(R.string.google_token_id), user.getTokenID()).apply();
        settings.edit().putString(context.getString(R.string.username), user.getUserName()).apply();
        settings.edit().putString(context.getString(R.string.auth_key), user.getAuthKey()).apply();
        App.setUserLoggedIn(true);
    }

    public void removeAccount() {
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.package_name), Context.MODE_PRIVATE);
        // Keys are overwritten with the empty_string resource, not removed.
        settings.edit().putString(context.getString(R.string.gmail), context.getString(R.string.empty_string)).apply();
        settings.edit().putString(context.getString(R.string.google_token_id), context.getString(R.string.empty_string)).apply();
        settings.edit().putString(context.getString(R.string.username), context.getString(R.string.empty_string)).apply();
        settings.edit().putString(context.getString(R.string.auth_key), context.getString(R.string.empty_string)).apply();
        App.setUserLoggedIn(false);
    }

    public boolean isUserLoggedIn() {
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.package_name), Context.MODE_PRIVATE);
        // A missing auth key reads as "", which counts as logged out.
        return !(settings.getString(context.getString(R.string.auth_key), "")
                .equals(""));
    }

    public User getUser() {

        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.package_name), Context.MODE_PRIVATE);


        // Missing keys come back as "", so a User object is returned even when none was stored.
        String gmail = settings.getString(context.getString(R.string.gmail), "");
        String tokenID = settings.getString(context.getString(R.string.google_token_id), "");
        String authKey = settings.getString(context.getString(R.string.auth_key), "");
        String userName = settings.getString(context.getString(R.string.username), "");

        User user = new User();
        user.setAuthKey(authKey);
        user.setTokenID(tokenID);
        user.setUserName(userName);
        user.setGmail(gmail);

        return user;

    }

    public static String getAuthKey() {

        SharedPreferences settings = App.getContext().getSharedPreferences(App.getContext().getString(R.string.package_name), Context.MODE_PRIVATE);
        return settings.getString(App.getContext().getString(R.string.auth_key), "");
    }
}
