/*
 * Joins referrer fields as key=value pairs and encodes them as one URL parameter value.
 */
package com.renriza.customads.referrer;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the referrer that is appended to the store or direct URL of an ad.
 */
public class ReferrerReceiver {
    /**
     * For {utm_source=a, utm_campaign=b} this gives "&referrer=utm_source%3Da%26utm_campaign%3Db".
     */
    public static String buildQuery(HashMap<String, String> params) {
        StringBuilder referrer = new StringBuilder();
        // The pairs follow the map's iteration order, so a LinkedHashMap gives a fixed order and a
        // HashMap does not.
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (referrer.length() > 0) {
                referrer.append('&');
            }
            referrer.append(param.getKey()).append('=').append(param.getValue());
        }
        // Uri.encode escapes '=' and '&', so the whole referrer stays one parameter. The leading
        // '&' means the result is appended to a URL that already has a query. An empty map gives
        // "&referrer=".
        return "&referrer=" + Uri.encode(referrer.toString());
    }
}
