/*
 * Holds one JSON reply from the server as Jackson reads it: a status, a message, the server's GMT
 * time as text, and a payload of type T taken from the "data" key. Unknown keys are skipped on
 * read, and null fields are left out on write. It can also be passed between Android components as
 * a Parcelable, but only the three strings go into the parcel.
 */
package com.jalrino.appsmart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ServerResponse<T> implements Parcelable{

    @JsonProperty("status")
    private String status;

    @JsonProperty("msg")
    private String msg;

    @JsonProperty("gmt_now")
    private String gmt_now;

    /**
     * The JSON key is "data", while the field and its getter are named result.
     */
    @JsonProperty("data")
    private T result;

    public static final Creator<ServerResponse> CREATOR = new Creator<ServerResponse>() {
        @Override
        public ServerResponse createFromParcel(Parcel in) {
            return new ServerResponse(in);
        }

        @Override
        public ServerResponse[] newArray(int size) {
            return new ServerResponse[size];
        }
    };

    public ServerResponse() {
    }

    public String getStatus() {
        return status;
    }

    public T getResult() {
        return result;
    }

    /**
     * Reads status, msg and gmt_now in the same order writeToParcel writes them, so result is null
     * after unparceling.
     */
    protected ServerResponse(Parcel in) {
        status = in.readString();
        msg= in.readString();
        gmt_now = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(msg);
        dest.writeString(gmt_now);
    }

    public String getGmt_now() {
        return gmt_now;
    }

    public void setGmt_now(String gmt_now) {
        this.gmt_now = gmt_now;
    }
}
