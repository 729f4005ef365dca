/*
 * Sends a POST to a given URL, with form parameters taken from AdsConfig's base parameters, on the
 * shared RequestManager queue. A successful body goes to the caller's listener. A failure never
 * reaches the listener and is instead wrapped in an AdError and sent through an ErrorReporter.
 */
package com.renriza.customads;

import com.renriza.customads.errors.reporting.ErrorReporter;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class AdRequest {
    public interface AdResponseListener {
        void onResponse(final String response);
    }

    /**
     * listener must be non-null, since it is dereferenced once the response arrives.
     */
    public static void sendRequest(String url, final AdResponseListener listener) {
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        listener.onResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AdRequest.reportError(error, "post");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return AdsConfig.getInstance().getBaseParams();
            }
        };
        RequestManager.getInstance().getRequestQueue().add(postRequest);
    }

    private static void reportError(VolleyError error, String method) {
        String details;

        try {
            // getMessage may return null, which is passed on unchanged; the fallback text is used
            // only if this call throws.
            details = error.getMessage();
        } catch (Exception e) {
            details = "RequestSingleton error response";
        }

        AdError adError = new AdError("RequestSingleton", method, details);
        ErrorReporter errorReporter = new ErrorReporter(adError);
        errorReporter.send();
    }
}
