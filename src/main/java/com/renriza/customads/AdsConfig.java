/*
 * Keeps the host's context and server URL in static fields. Every request URL is built from the
 * server URL by adding a fixed path. The base and referrer parameter maps also read the package
 * name from the stored context.
 */
package com.renriza.customads;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * The library's setup. The host app calls init before anything else; every request goes to the
 * server URL given there.
 */
public class AdsConfig {
    /**
     * This instance exists only because getBaseParams is an instance method; the rest of the class
     * is static.
     */
    private static AdsConfig instance = new AdsConfig();
    private static Context context;
    /**
     * Null until init runs; the URL getters would then return strings such as "null/banner".
     */
    private static String serverUrl;

    public static void init(Context context, String serverUrl) {
        AdsConfig.context = context;
        AdsConfig.serverUrl = serverUrl;
    }

    public static AdsConfig getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public static String getBannerUrl() {
        return serverUrl + "/banner";
    }

    public static String getTopAppsUrl() {
        return serverUrl + "/topapps";
    }

    public static String getAppOfTheDayUrl() {
        return serverUrl + "/appoftheday";
    }

    public static String getTrackUrl() {
        return serverUrl + "/track";
    }

    public static String getSubscribeUrl() {
        return serverUrl + "/subscribe";
    }

    /**
     * A new map on every call, so callers may add their own fields.
     */
    public HashMap<String, String> getBaseParams() {
        // A HashMap keeps no fixed order, so callers must not depend on the field order.
        HashMap<String, String> params = new HashMap<>();
        params.put("package", context.getPackageName());
        params.put("language", Locale.getDefault().getLanguage());
        return params;
    }

    public static HashMap<String, String> getReferrerParams(String adId) {
        // A LinkedHashMap keeps insertion order, so a referrer built from it always reads
        // utm_source, utm_medium, utm_campaign.
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("utm_source", context.getPackageName());
        params.put("utm_medium", "customads");
        params.put("utm_campaign", adId);
        return params;
    }
}
