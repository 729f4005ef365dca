/*
 * Posts an e-mail subscription to the subscribe endpoint on the shared Volley queue and reports
 * the outcome through an optional SubscribeCallback. The form carries the base parameters from
 * AdsConfig plus the address. Only a JSON reply whose success key is true counts as success. A
 * false or missing key, an unparsable reply and a network error each become an AdError that
 * carries a localized message.
 */
package com.renriza.customads.subscribe;

import com.renriza.customads.AdError;
import com.renriza.customads.AdsConfig;
import com.renriza.customads.AppResources;
import com.renriza.customads.RequestManager;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeRequest {
    /**
     * Returns at once. The callback may be null, and then the outcome is dropped.
     */
    public static void subscribe(final String email, final SubscribeCallback callback) {

        StringRequest request = new StringRequest(Request.Method.POST,
                AdsConfig.getSubscribeUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // The success key must exist and be true. A reply with success set to
                            // false and a reply without the key both give the generic unknown
                            // error.
                            if (object.has("success")) {
                                // getBoolean also accepts the strings "true" and "false". Any
                                // other value throws, which leads to the parse-error branch below.
                                if (object.getBoolean("success")) {
                                    if (callback != null) {
                                        callback.onSuccess();
                                    }

                                } else if (callback != null) {
                                    callback.onError(new AdError(this.getClass(),
                                            AdsConfig.getContext().getString(AppResources.string.custom_ads_error_unknown),
                                            AdsConfig.getContext().getString(AppResources.string.custom_ads_error_unknown)));
                                }
                            } else {
                                if (callback != null) {
                                    callback.onError(new AdError(this.getClass(),
                                            AdsConfig.getContext().getString(AppResources.string.custom_ads_error_unknown),
                                            AdsConfig.getContext().getString(AppResources.string.custom_ads_error_unknown)));
                                }
                            }

                        } catch (JSONException e) {
                            if (callback != null) {
                                // The parse exception text goes in the first text argument, and
                                // the localized unknown-error string in the second.
                                callback.onError(new AdError(this.getClass(), e.toString(),
                                        AdsConfig.getContext().getString(AppResources.string.custom_ads_error_unknown)));
                            }
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String message = "subscribe response error";
                        try {
                            message = error.toString();
                        }
                        catch (Exception ignored) { }

                        if (callback != null) {
                            // Network and HTTP failures pair the error text with the
                            // internet-connection string.
                            callback.onError(new AdError(this.getClass(), message,
                                    AdsConfig.getContext().getString(AppResources.string.custom_ads_error_internet_connection)));
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this while building the body. The email field is added only when an
                // address was given.
                Map<String, String> params = AdsConfig.getInstance().getBaseParams();
                if (email != null) {
                    params.put("email", email);
                }
                return params;
            }

        };

        RequestManager.getInstance().getRequestQueue().add(request);
    }
}
