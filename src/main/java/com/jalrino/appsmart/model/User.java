/*
 * Mutable user record mapped to JSON by Jackson. Each field has a getter and setter and binds to
 * the snake_case key named on it. Unknown keys are ignored on read and null fields are omitted on
 * write, so a partly filled User serializes only the values that were set.
 */
package com.jalrino.appsmart.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class User {
    @JsonProperty("gmail")
    private String gmail;
    @JsonProperty("token_id")
    private String tokenID;
    @JsonProperty("user_name")
    private String userName;
    @JsonProperty("auth_key")
    private String authKey;

    public String getGmail() {
        return gmail;
    }

    public void setGmail(String gmail) {
        this.gmail = gmail;
    }

    public String getTokenID() {
        return tokenID;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }
}
