/*
 * Static helpers for showing a banner and for turning timestamps into relative-time text.
 * requestAdMobBanner loads an AdMob ad into an AdView. When that load fails, it calls getBanner on
 * the view model, and a LocalBanner can then be drawn into an ImageView with showCustomBanner,
 * which opens WebActivity when tapped. The static fields are shared state: banner holds the last
 * LocalBanner passed to showCustomBanner, and loadBanner tracks whether the AdMob ad is showing.
 * getTimeAgo measures a Unix time in seconds against a server time, both in seconds, through
 * getTimeDistanceInMinutes, and returns text such as "5 minute ago".
 */
package com.jalrino.appsmart.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalrino.appsmart.ViewModel.MyBaseViewModel;
import com.jalrino.appsmart.activity.WebActivity;
import com.jalrino.appsmart.model.LocalBanner;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Constant {
    /**
     * Starts as the caller's flag in requestAdMobBanner. The ad listener then sets it to true when
     * the ad loads and to false when it fails or closes. It is public, so other code can read it
     * directly.
     */
    public static boolean loadBanner;

    public static LocalBanner getBanner() {
        return banner;
    }

    public static void setBanner(LocalBanner banner) {
        Constant.banner = banner;
    }

    /**
     * Public as well as reachable through getBanner/setBanner. Each call to showCustomBanner
     * overwrites it.
     */
    public static LocalBanner banner;

    public static void setLoadBanner(boolean loadBanner) {
        Constant.loadBanner = loadBanner;
    }

    /**
     * Stores the banner as the most recent one; the click listener keeps localBanner, so a later
     * call does not change where an earlier banner's click goes.
     */
    public static void showCustomBanner(LocalBanner localBanner, final Context context, final ImageView iv_banner) {
        setBanner(localBanner);
        // localBanner must not be null, because getBanner() returns it here. With an empty image
        // URL no load starts and the view's visibility is left as it was, but the click listener
        // below is still set.
        if (!TextUtils.isEmpty(getBanner().getTargetImg())) {
            // Picasso holds a Target only weakly, so the view keeps this one until it has loaded.
            // The view is shown only in onBitmapLoaded, so a failed load leaves it as it was.
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    iv_banner.setImageBitmap(bitmap);
                    iv_banner.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBitmapFailed(Drawable drawable) {
                    Log.e("local banner", "load failed");
                }

                @Override
                public void onPrepareLoad(Drawable drawable) {
                }
            };
            iv_banner.setTag(target);
            Picasso.with(context).load(getBanner().getTargetImg()).into(target);
        }

        iv_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty target URL, a tap does nothing.
                if (TextUtils.isEmpty(localBanner.getTargetUrl())) {

                } else {
                    Intent webAddressIntent = new Intent(context, WebActivity.class);
                    if (!TextUtils.isEmpty(localBanner.getTargetUrl())) {
                        webAddressIntent.putExtra("webAddress", localBanner.getTargetUrl());
                    }

                    // In this branch WebActivity always gets "webAddress". It gets "webAddress2"
                    // only when the second URL is non-empty.
                    if (!TextUtils.isEmpty(localBanner.getTargetUrl2())) {
                        webAddressIntent.putExtra("webAddress2", localBanner.getTargetUrl2());
                    }

                    context.startActivity(webAddressIntent);
                }
            }
        });
    }


    public static void requestAdMobBanner(final AdView mAdView, final ImageView iv_banner, boolean load, final MyBaseViewModel myBaseViewModel) {

        // The caller's flag is stored first; the listener below overwrites it once the ad loads,
        // fails or closes.
        setLoadBanner(load);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                // A loaded ad hides the local banner image, so only one banner shows at a time.
                iv_banner.setVisibility(View.GONE);
                loadBanner = true;
                Log.e("adView", "loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdView.setVisibility(View.GONE);
                loadBanner = false;
                // A failure hides the ad but leaves iv_banner as it is here; any fallback banner
                // comes from the view model's getBanner.
                myBaseViewModel.getBanner();
                Log.e("adView", "failed " + errorCode);
            }

            @Override
            public void onAdOpened() {
                Log.e("adView", "open");
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("adView", "left");
            }

            @Override
            public void onAdClosed() {
                Log.e("adView", "close");
                // Closing hides the ad but does not make iv_banner visible again.
                mAdView.setVisibility(View.GONE);
                loadBanner = false;
            }
        });


    }


    /*
     *  Return the time ago
     *
     */
    public static String getTimeAgo(long currentServerTime, long time) {

        String convTime = null;

        String prefix = "";
        String suffix = "ago";

        Long timestamp = time;


        Calendar calendar = Calendar.getInstance();
        String format = "dd/MM/yyyy hh:mm a";
        // Formatting with "dd/MM/yyyy hh:mm a" and parsing the result back drops the seconds, so
        // itemTime is the item time cut down to its minute. For example, 7000 seconds becomes 6960
        // seconds.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(calendar.getTimeZone());
        String dateTime = sdf.format(new Date(timestamp * 1000));

        Date itemTime = new Date();
        try {
            itemTime = sdf.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (itemTime == null) {
            // Only reached if the parse failed and sdf.parse returned null. When the parse throws,
            // itemTime keeps the current date instead.
            return null;
        }

        // Both inputs are in seconds; this converts the server time to milliseconds to match
        // Date.getTime().
        long serverTimeMillis = currentServerTime * 1000;


        // An item dated after the server time is reported as "1 minute ago" instead of as a future
        // time.
        if (itemTime.getTime() > serverTimeMillis) return prefix + "1 minute" + " " + suffix;

        int dateDiffM = getTimeDistanceInMinutes(serverTimeMillis, itemTime.getTime());
        // For negative (pre-1970) timestamps, the distance is recomputed from the exact time
        // rather than the minute-truncated one.
        if (timestamp < 0) {
            Date past = new Date();
            past.setTime(time * 1000);
            dateDiffM = getTimeDistanceInMinutes(serverTimeMillis, past.getTime());
        }

        // Worked example: with currentServerTime 10000 and time 7000, the item becomes 6960
        // seconds and the distance is 3040 seconds, or 50 minutes. That falls in 45–89 and gives
        // "1 hour ago". Units stay singular, as in "5 minute".
        if (dateDiffM == 0) {
            convTime = "1 minute";
        } else if (dateDiffM == 1) {
            convTime = "1 minute";
        } else if (dateDiffM >= 2 && dateDiffM <= 44) {
            convTime = dateDiffM + " minute";
        } else if (dateDiffM >= 45 && dateDiffM <= 89) {
            convTime = "1 hour";
        } else if (dateDiffM >= 90 && dateDiffM <= 1439) {
            // Divided as a float before Math.round, so the result is rounded. 170 minutes gives
            // "3 hour".
            convTime = Math.round(dateDiffM / 60f) + " hour";
        } else if (dateDiffM >= 1440 && dateDiffM <= 2519) {
            convTime = "1 day";
        } else if (dateDiffM >= 2520 && dateDiffM <= 43199) {
            // Days are rounded here: 10000 minutes / 1440 = 6.94, which gives "7 day".
            convTime = Math.round(dateDiffM / 1440f) + " day";
        } else if (dateDiffM >= 43200 && dateDiffM <= 86399) {
            convTime = "1 month";
        } else if (dateDiffM >= 86400 && dateDiffM <= 525599) {
            // A month is counted as 43200 minutes, that is 30 days.
            convTime = Math.round(dateDiffM / 43200f) + " month";
        } else if (dateDiffM >= 525600 && dateDiffM <= 655199) {
            convTime = "1 year";
        } else if (dateDiffM >= 655200 && dateDiffM <= 914399) {
            convTime = "1 year";
        } else if (dateDiffM >= 914400 && dateDiffM <= 1051199) {
            convTime = "2 year";
        } else {
            // A year is counted as 525600 minutes, that is 365 days.
            convTime = Math.round(dateDiffM / 525600f) + " year";
        }

        return prefix + convTime + " " + suffix;
    }


    public static int getTimeDistanceInMinutes(long time1, long time2) {
        // The absolute value makes argument order irrelevant, and integer division truncates:
        // 3040000 ms becomes 3040 s, then 50 minutes.
        long diffInSeconds = Math.abs(time1 - time2) / 1000;
        long minutes = diffInSeconds / 60;
        // The long widens to float, so Math.round(float) returns an int.
        return Math.round(minutes);
    }


}
