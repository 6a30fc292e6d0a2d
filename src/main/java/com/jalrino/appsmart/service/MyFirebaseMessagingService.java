/*
 * Turns incoming push messages into a popup screen. When the message has a notification part,
 * selected data keys are copied into a JSON payload; otherwise a payload is read from the "custom"
 * data entry. PopupActivity is started only when a notification part exists and a payload was
 * built, with the payload JSON plus the notification title and body as extras. JSON errors and
 * null dereferences are caught and logged, so a bad message is dropped without crashing the
 * service.
 */
package com.jalrino.appsmart.service;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalrino.appsmart.activity.PopupActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            if (remoteMessage != null) {
                if (remoteMessage.getData() != null) {
                    Map<String, String> params = remoteMessage.getData();
                    JSONObject payload = new JSONObject();
                    if (remoteMessage.getNotification() != null) {
                        // Only keys present in the data are copied, so the payload holds no null
                        // fields, and "picture" and "description" keep their names. Example: data
                        // {type: "radio", id: "5"} gives payload {"type":"radio","id":"5"}.
                        String type = params.get("type");
                        String id = params.get("id");
                        String name = params.get("name");
                        String url = params.get("url"), imageUrl = params.get("picture");
                        String title = params.get("title");
                        String body = params.get("description");
                        String btnText= params.get("btn_text");

                        if (type != null) {
                            payload.put("type", type);
                        }
                        if (id != null) {
                            payload.put("id", id);
                        }
                        if (url != null) {
                            payload.put("url", url);
                        }
                        if (name != null) {
                            payload.put("name", name);
                        }
                        if (imageUrl != null) {
                            payload.put("picture", imageUrl);
                        }
                        if (title != null) {
                            payload.put("title", title);
                        }
                        if (body != null) {
                            payload.put("description", body);
                        }
                        if (btnText != null) {
                            payload.put("btn_text", btnText);
                        }
                    } else {
                        // Without a notification, the data must carry a "custom" JSON string whose
                        // "a" object becomes the payload; otherwise payload is null.
                        if (remoteMessage.getData().containsKey("custom")) {
                            if (remoteMessage.getData().get("custom") != null) {
                                // getJSONObject throws JSONException when "a" is missing or not an
                                // object, and the JSONObject constructor throws on malformed text;
                                // both land in the catch below.
                                payload = new JSONObject(remoteMessage.getData().
                                        get("custom")).getJSONObject("a");
                            } else {
                                payload = null;
                            }
                        } else {
                            payload = null;
                        }
                    }


                    // The popup needs the notification's title and body, so it is shown only for
                    // messages that carry a notification part.
                    if (remoteMessage.getNotification() != null && payload != null) {
                        startActivity(getPopupIntent(payload.toString(),
                                remoteMessage.getNotification().getTitle(),
                                remoteMessage.getNotification().getBody()));
                    }
                }
            }
        } catch (JSONException | NullPointerException e) {
            // A caught error means the message produces no popup and nothing is rethrown.
            e.printStackTrace();
        }
    }

    /**
     * Packs the payload JSON under "notif" and the title and body under "title" and "body", the
     * keys PopupActivity receives.
     */
    public android.content.Intent getPopupIntent(String payloadJson,String title,String body){
        Intent intent = new Intent(getApplicationContext(), PopupActivity.class);
        // NEW_TASK is required to start an activity from a service context; EXCLUDE_FROM_RECENTS
        // keeps the popup out of the recent-apps list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        Bundle bundle = new Bundle();
        bundle.putString("notif",payloadJson);
        bundle.putString("title",title);
        bundle.putString("body",body);
        intent.putExtras(bundle);
        return intent;
    }

}
