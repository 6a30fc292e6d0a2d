/*
 * Android Application subclass that sets up shared services when the process starts and keeps
 * process-wide static state about the radio now playing and the login status. onCreate fills the
 * context and the ObjectBox store, so getContext and getBoxStore return null if they are called
 * before it runs. The playing-radio fields are plain static fields with no locking, read and
 * written by any caller of the getters and setters.
 */
package com.jalrino.appsmart.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jalrino.appsmart.R;
import com.jalrino.appsmart.objectbox.MyObjectBox;
import com.jalrino.appsmart.utils.LoginHelper;

import io.objectbox.BoxStore;

public class App extends MultiDexApplication {

    /**
     * Application context, not an Activity context, so keeping it in a static field does not hold
     * any screen alive.
     */
    private static Context context;
    private static BoxStore boxStore;
    /**
     * Stays at -1 until a caller sets a radio id.
     */
    private static int currentPlayingRadioID = -1;
    /**
     * The four string fields start as empty strings, so their getters return "" rather than null
     * until a setter stores another value, null included.
     */
    private static String currentPlayingCoverUrl = "";
    private static String currentPlayingTitle = "";
    private static String currentPlayingStreamUrl = "";
    private static String currentPlayingLocation = "";
    private static boolean isUserLoggedIn = false;
    /**
     * Defaults to false; the bitmap below starts as null.
     */
    private static boolean currentPlayingLiked;
    private static Bitmap currentPlayingBitmap;

    public static Context getContext() {
        return context;
    }

    public static boolean isUserLoggedIn() {
        return isUserLoggedIn;
    }

    public static void setUserLoggedIn(boolean isUserLoggedIn) {
        App.isUserLoggedIn = isUserLoggedIn;
    }

    public static String getCurrentPlayingCoverUrl() {
        return currentPlayingCoverUrl;
    }

    public static void setCurrentPlayingCoverUrl(String currentPlayingCoverUrl) {
        App.currentPlayingCoverUrl = currentPlayingCoverUrl;
    }

    public static String getCurrentPlayingTitle() {
        return currentPlayingTitle;
    }

    public static void setCurrentPlayingTitle(String currentPlayingTitle) {
        App.currentPlayingTitle = currentPlayingTitle;
    }

    public static String getCurrentPlayingLocation() {
        return currentPlayingLocation;
    }

    public static void setCurrentPlayingLocation(String currentPlayingLocation) {
        App.currentPlayingLocation = currentPlayingLocation;
    }

    public static String getCurrentPlayingStreamUrl() {
        return currentPlayingStreamUrl;
    }

    public static void setCurrentPlayingStreamUrl(String currentPlayingStreamUrl) {
        App.currentPlayingStreamUrl = currentPlayingStreamUrl;
    }

    public static boolean isCurrentPlayingLiked() {
        return currentPlayingLiked;
    }

    public static void setCurrentPlayingLiked(boolean currentPlayingLiked) {
        App.currentPlayingLiked = currentPlayingLiked;
    }

    public static Bitmap getCurrentPlayingBitmap() {
        return currentPlayingBitmap;
    }

    public static void setCurrentPlayingBitmap(Bitmap currentPlayingBitmap) {
        App.currentPlayingBitmap = currentPlayingBitmap;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Built once per process from the generated MyObjectBox, with this Application as the
        // Android context.
        boxStore = MyObjectBox.builder().androidContext(App.this).build();
        // The ads SDK is initialised with the app id kept in string resources.
        MobileAds.initialize(this, getString(R.string.ad_mob_app_id));
        // The flag is read from LoginHelper only at startup. Later changes go through
        // setUserLoggedIn.
        isUserLoggedIn = new LoginHelper(this).isUserLoggedIn();

        // FirebaseApp is initialised before the Analytics and Messaging instances are requested,
        // since both depend on it.
        FirebaseApp.initializeApp(this);
        // The returned instance is not kept; the call only makes sure Analytics exists for the
        // process.
        FirebaseAnalytics.getInstance(this);
        // Every launch subscribes this install to the "jalrino" topic again.
        FirebaseMessaging.getInstance().subscribeToTopic("jalrino");

        Log.i("APP", "is user logged in: " + isUserLoggedIn);
    }

    public static int getCurrentPlayingRadioID() {
        return currentPlayingRadioID;
    }

    public static void setCurrentPlayingRadioID(int currentPlayingRadioID) {
        App.currentPlayingRadioID = currentPlayingRadioID;
    }

    public static BoxStore getBoxStore() {
        return boxStore;
    }
}
