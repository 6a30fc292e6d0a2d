/*
 * Integer codes for media events and player states; the STATE_ values are the ones PlayerHelper
 * passes to onStateChanged.
 */
package com.jalrino.appsmart.player;

public class MediaPlayerConstants {
    public static final int MEDIA_CHANGE_SEEK  = 1001;
    public static final int MEDIA_CHANGE_BUFFER  = 1001;
    public static final int MEDIA_STATE_CHANGED  = 1002;
    public static final int MEDIA_STOP_CLICKED  = 1002;
    public static final int STATE_STOP  = 2000;
    public static final int STATE_PLAYING  = 2001;
    public static final int STATE_PAUSED  = 2002;
    public static final  int STATE_LOADING  = 2003;
    public static final int STATE_NOT_AVAILABLE  = 2004;
    public static final int STATE_LOADED  = 2005;
}
