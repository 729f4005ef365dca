/*
 * Holds one library error with its location, a technical message and the text meant for the user.
 * log() writes the technical side, and getMessage() returns the user side.
 */
package com.renriza.customads;

import android.util.Log;

/**
 * An error inside the library: where it happened, the technical message and the text meant for
 * the user.
 */
public class AdError {
    private String source;
    private String message;
    private String userMessage;

    /**
     * This form uses the same message for the log and for the user.
     */
    public AdError(String className, String method, String message) {
        this.source = className + "." + method;
        this.message = message;
        this.userMessage = message;
    }

    public AdError(Class<?> source, String message, String userMessage) {
        this.source = source.getName();
        this.message = message;
        this.userMessage = userMessage;
    }

    /**
     * Returns the user text, not the technical message that log() writes.
     */
    public String getMessage() {
        return userMessage;
    }

    public void log() {
        Log.e("CustomAds", source + ": " + message);
    }
}
