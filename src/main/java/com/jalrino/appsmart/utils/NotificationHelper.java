/*
 * Constants for a foreground-service notification: one notification id, plus the action strings
 * that intents carry, grouped into interfaces that hold nothing else.
 */
package com.jalrino.appsmart.utils;

public class NotificationHelper {


    public interface NOTIFICATION_ID {
        int FOREGROUND_SERVICE = 4001;
    }

    public interface ACTION {
        String MAIN_ACTION = "main";
        String PLAY_ACTION = "play";
        String PAUSE_ACTION = "pause";
        String NOT_AVAILABLE = "not_available";
        String GO_MAIN = "gomain";

        String FF_ACTION = "ff";
        String REWIND_ACTION = "rewind";


        String STARTFOREGROUND_ACTION = "startforeground";
        String STOPFOREGROUND_ACTION = "stopforeground";
    }

}
