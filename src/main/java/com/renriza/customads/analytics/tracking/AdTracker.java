/*
 * Reports shown and clicked ad events to the tracking endpoint as form POSTs queued on the shared
 * Volley request queue, without waiting for a result. The public track methods pick a status and
 * pass a callback that forwards any failure to ErrorReporter. The private senders build the form
 * fields and queue the request. They route network errors, unparsable replies and replies without
 * a success key through notifyError. Success is silent, because the callback has only an error
 * method.
 */
package com.renriza.customads.analytics.tracking;

import com.renriza.customads.AdError;
import com.renriza.customads.AdsConfig;
import com.renriza.customads.AppResources;
import com.renriza.customads.RequestManager;
import com.renriza.customads.errors.reporting.ErrorReporter;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdTracker {
    /**
     * Values sent in the status form field: trackShown and trackShownBatch send STATUS_SHOWN, and
     * trackClick sends STATUS_CLICKED.
     */
    public static String STATUS_RECEIVED = "received";
    public static String STATUS_SHOWN = "shown";
    public static String STATUS_CLICKED = "clicked";

    /**
     * Posts ad_id and status as form fields for one ad. It returns at once, and the callback hears
     * only about failures.
     */
    private static void sendStatus(String adId, String status, final TrackCallback callback)  {

        final Map<String, String> params = new HashMap<>();
        params.put("ad_id", adId);
        params.put("status", status);

        StringRequest request = new StringRequest(Request.Method.POST,
                AdsConfig.getTrackUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);

                            // A reply counts as successful when it has a success key, whatever
                            // that key's value is.
                            boolean success = object.has("success");

                            if (!success) {
                                // Inside the listener, this is the anonymous listener, so the
                                // error records that class rather than AdTracker.
                                AdError error = new AdError(this.getClass(),
                                        "track ad request no success", "track ad request no success");
                                notifyError(callback, error);
                            }


                        } catch (JSONException e) {
                            // A reply that is not JSON is passed to the callback as an error.
                            notifyError(callback, new AdError(this.getClass(),
                                    "track ad request parse error", e.getMessage()));
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String message = "track ad request response error";
                        // If building the error description throws, the fixed text above is kept.
                        // In this handler the second text is the internet-connection string.
                        try {
                            message = error.toString();
                        }
                        catch (Exception ignored) { }

                        notifyError(callback, new AdError(this.getClass(), message,
                                AdsConfig.getContext().getString(AppResources.string.custom_ads_error_internet_connection)));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the request body and sends the map
                // form-encoded. The map is final so the anonymous subclass can read it.
                return params;
            }

        };

        // Queuing starts the request asynchronously, so the listeners run later, after this method
        // has returned.
        RequestManager.getInstance().getRequestQueue().add(request);
    }

    /**
     * Same flow as sendStatus, but many ads share one request. The ids travel as a JSON array
     * string: ids a1 and a2 become the ad_ids value ["a1","a2"].
     */
    private static void sendBatchStatus(final ArrayList<String> adIds, String status, final TrackCallback callback)  {

        String adIdsJson = new JSONArray(adIds).toString();

        final Map<String, String> params = new HashMap<>();
        params.put("ad_ids", adIdsJson);
        params.put("status", status);

        StringRequest request = new StringRequest(Request.Method.POST,
                AdsConfig.getTrackUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);

                            // As in sendStatus, only the presence of the success key is checked.
                            boolean success = object.has("success");

                            if (!success) {
                                AdError error = new AdError(this.getClass(),
                                        "track ad request no success", "track ad request no success");
                                notifyError(callback, error);
                            }


                        } catch (JSONException e) {
                            notifyError(callback, new AdError(this.getClass(),
                                    "track ad request parse error", e.getMessage()));
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String message = "track ad request response error";
                        try {
                            message = error.toString();
                        }
                        catch (Exception ignored) { }

                        notifyError(callback, new AdError(this.getClass(), message,
                                AdsConfig.getContext().getString(AppResources.string.custom_ads_error_internet_connection)));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

        };

        RequestManager.getInstance().getRequestQueue().add(request);
    }

    /**
     * Callers may pass a null callback, and then failures are dropped.
     */
    private static void notifyError(TrackCallback callback, AdError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    /**
     * Records a click. Failures go to ErrorReporter, and nothing reaches the caller.
     */
    public static void trackClick(String adId) {
        sendStatus(adId, STATUS_CLICKED, new TrackCallback() {
            @Override
            public void onError(AdError error) {
                ErrorReporter.reportError(error);
            }
        });
    }

    public static void trackShown(String adId) {
        sendStatus(adId, STATUS_SHOWN, new TrackCallback() {
            @Override
            public void onError(AdError error) {
                ErrorReporter.reportError(error);
            }
        });
    }

    /**
     * Sends one request for the whole list instead of one per ad, all with the shown status.
     */
    public static void trackShownBatch(ArrayList<String> adIds) {
        sendBatchStatus(adIds, STATUS_SHOWN, new TrackCallback() {
            @Override
            public void onError(AdError error) {
                ErrorReporter.reportError(error);
            }
        });
    }
}
