/*
 * Holds the app's custom message permission name as a string constant.
 */
package com.dalvino.activity;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.dalvino.activity.permission.JPUSH_MESSAGE";
    }
}
