/*
 * Subclass of the Android Notification with no members of its own.
 */
package com.jalrino.appsmart.player;

import android.app.Notification;

public class PlayerCustomNotification extends Notification {
}
