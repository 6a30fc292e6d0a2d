/*
 * Jackson-bound comment record: unknown JSON keys are dropped on read, and null fields are left
 * out on write. Each field maps to the snake_case key named on it. Only getters exist, so
 * instances are filled by deserialization.
 */
package com.jalrino.appsmart.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Comment {
    @JsonProperty("content")
    private String content;
    @JsonProperty("author")
    private String author;
    /**
     * Epoch seconds as text.
     */
    @JsonProperty("time_stamp")
    private String timeStamp;
    @JsonProperty("date")
    private String date;
    @JsonProperty("profile_image")
    private String profileImage;

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getDate() {
        return date;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
