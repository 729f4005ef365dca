/*
 * Fetches the top-apps list through AdRequest and turns the JSON array reply into AppInfo objects
 * for a callback. Loading starts in the constructor, and load can be called again to fetch the
 * list anew. A parse failure goes to ErrorReporter and then to the callback's onError. The
 * callback may be null.
 */
package com.renriza.customads.topapps;

import com.renriza.customads.AdError;
import com.renriza.customads.AdRequest;
import com.renriza.customads.AdsConfig;
import com.renriza.customads.errors.reporting.ErrorReporter;
import com.renriza.customads.model.AppInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopAppsLoader {

    private TopAppsCallback callback;

    public TopAppsLoader(TopAppsCallback callback) {
        this.callback = callback;
        load();
    }

    public void load() {
        AdRequest.sendRequest(AdsConfig.getTopAppsUrl(), new AdRequest.AdResponseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    ArrayList<AppInfo> topApps = new ArrayList<>();

                    JSONArray topAppsArray = new JSONArray(response);

                    // An empty array yields an empty list, which is still passed to onLoaded.
                    for (int index = 0; index < topAppsArray.length(); index++) {
                        JSONObject obj  = topAppsArray.getJSONObject(index);

                        // These five keys are required. getString throws if any one is missing,
                        // and a single bad entry discards the whole list.
                        String adId = obj.getString("adId");
                        String title = obj.getString("title");
                        String marketUrl = obj.getString("marketUrl");
                        String directUrl = obj.getString("directUrl");
                        String imageUrl = obj.getString("imageUrl");

                        AppInfo app = new AppInfo(adId, title, marketUrl, directUrl, imageUrl);

                        // description is optional and is stored through setExtra.
                        if (obj.has("description")) {
                            app.setExtra(obj.getString("description"));
                        }

                        topApps.add(app);
                    }

                    if (callback != null) {
                        callback.onLoaded(topApps);
                    }
                } catch (JSONException e) {
                    AdError error = new AdError("TopAppsLoader", "load", e.getMessage());
                    notifyError(callback, error);
                }
            }
        });
    }

    private static void notifyError(TopAppsCallback callback, AdError error) {
        // The error is reported before the callback check, so it is sent even when there is no
        // callback.
        new ErrorReporter(error).send();
        if (callback != null) {
            callback.onError(error);
        }
    }

}
