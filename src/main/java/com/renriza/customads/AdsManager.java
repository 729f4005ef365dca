/*
 * Holds one shared switch that starts on; server replies can turn it off through
 * setErrorReporting.
 */
package com.renriza.customads;

/**
 * Holds the error-reporting switch that the ad server may turn off in its replies.
 */
public class AdsManager {
    private static AdsManager instance = null;
    private boolean enabled = true;

    /**
     * The instance is created on first call and then reused, so all callers see the same switch.
     */
    public static AdsManager getInstance() {
        if (instance == null)
            instance = new AdsManager();
        return instance;
    }

    public void setErrorReporting(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
