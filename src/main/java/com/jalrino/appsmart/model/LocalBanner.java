/*
 * JSON model for a banner: a target type, an image and two target URLs, read by Jackson from
 * snake_case keys and passed between components as a Parcelable. Every getter returns "" for a
 * null or empty value, so callers can compare and load strings without null checks. Unknown keys
 * are ignored on reading.
 */
package com.jalrino.appsmart.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LocalBanner implements Parcelable {
    @JsonProperty("target_type")
    private String targetType;
    @JsonProperty("target_img")
    private String targetImg;
    @JsonProperty("target_url")
    private String targetUrl;
    @JsonProperty("target_url2")
    private String targetUrl2;


    public LocalBanner() {
    }

    /**
     * Fields are read in the exact order writeToParcel writes them: type, image, url, url2. Adding
     * a field means putting it in the same place in both methods.
     */
    protected LocalBanner(Parcel in) {
        targetType = in.readString();
        targetImg = in.readString();
        targetUrl = in.readString();
        targetUrl2 = in.readString();
    }

    public static final Creator<LocalBanner> CREATOR = new Creator<LocalBanner>() {
        @Override
        public LocalBanner createFromParcel(Parcel in) {
            return new LocalBanner(in);
        }

        @Override
        public LocalBanner[] newArray(int size) {
            return new LocalBanner[size];
        }
    };

    /**
     * Empty and null both give "", so a banner without a type compares equal to one sent with "".
     */
    public String getTargetType() {
        if (!TextUtils.isEmpty(targetType)) {
            return targetType;
        }
        return "";
    }

    public String getTargetImg() {
        if (!TextUtils.isEmpty(targetImg)) {
            return targetImg;
        }
        return "";
    }

    public String getTargetUrl() {
        if (!TextUtils.isEmpty(targetUrl)) {
            return targetUrl;
        }
        return "";
    }

    public String getTargetUrl2() {
        if (!TextUtils.isEmpty(targetUrl2)) {
            return targetUrl2;
        }
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(targetType);
        dest.writeString(targetImg);
        dest.writeString(targetUrl);
        dest.writeString(targetUrl2);
    }
}
