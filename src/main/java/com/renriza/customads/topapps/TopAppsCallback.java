/*
 * Receives the parsed top-apps list, or an AdError describing a failure.
 */
package com.renriza.customads.topapps;

import com.renriza.customads.AdError;
import com.renriza.customads.model.AppInfo;

import java.util.ArrayList;

public interface TopAppsCallback {
    void onLoaded(ArrayList<AppInfo> topApps);
    void onError(AdError error);
}
