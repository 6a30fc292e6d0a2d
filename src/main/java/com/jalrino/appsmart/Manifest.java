/*
 * Holds the app's custom permission name as a constant so code need not repeat the string.
 */
package com.jalrino.appsmart;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.jalrino.appsmart.permission.C2D_MESSAGE";
    }
}
