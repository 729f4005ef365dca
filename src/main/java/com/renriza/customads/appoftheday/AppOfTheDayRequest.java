/*
 * Fetches the app-of-the-day ad. fetch sends a request to the configured URL, parses the JSON
 * reply into an AppInfo and hands it to the listener. A parse failure goes through reportError,
 * which tells the listener and also sends the error through ErrorReporter.
 */
package com.renriza.customads.appoftheday;

import com.renriza.customads.AdError;
import com.renriza.customads.AdRequest;
import com.renriza.customads.AdsConfig;
import com.renriza.customads.AdsManager;
import com.renriza.customads.errors.reporting.ErrorReporter;
import com.renriza.customads.model.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AppOfTheDayRequest
{
    public static void fetch(final AppOfTheDayListener listener)
    {
        AdRequest.sendRequest(AdsConfig.getAppOfTheDayUrl(), new AdRequest.AdResponseListener() {
            @Override
            public void onResponse(String response)
            {
                try
                {
                    JSONObject json = new JSONObject(response);

                    String adId = json.getString("adId");

                    // The flag is applied before the remaining keys are read, so it still takes
                    // effect when a later required key is missing; a missing adId throws first and
                    // skips it.
                    if(json.has("errorReporting"))
                    {
                        AdsManager.getInstance().setErrorReporting(json.getBoolean("errorReporting"));
                    }

                    String title = json.getString("title");
                    String marketUrl = json.getString("marketUrl");
                    String directUrl = json.getString("directUrl");
                    String imageUrl = json.getString("imageUrl");
                    String previewUrl = json.getString("previewUrl");

                    AppInfo appInfo = new AppInfo(
                        adId,
                        title,
                        marketUrl,
                        directUrl,
                        imageUrl,
                        previewUrl
                    );

                    // A null listener is allowed; the reply is then parsed and dropped.
                    if (listener != null)
                    {
                        listener.onLoaded(appInfo);
                    }
                }
                catch (JSONException e)
                {
                    AdError error = new AdError("CAAppOfTheDayRequest", "createRequest", e.getMessage());
                    reportError(listener, error);
                }
            }
        });
    }

    private static void reportError(AppOfTheDayListener listener, AdError error)
    {
        if (listener != null)
        {
            listener.onError(error);
        }

        // The reporter is created and sent whether or not a listener exists.
        ErrorReporter errorReporter = new ErrorReporter(error);
        errorReporter.send();
    }
}
