package com.renriza.customads;

import com.renriza.customads.errors.reporting.ErrorReporter;
import com.renriza.volley.o;
import com.renriza.volley.t;

import java.util.Map;

public class AdRequest {
    public interface AdResponseListener {
        void onResponse(final String response);
    }

    /**
     * The listener receives the body on success only. Failures go to ErrorReporter and the
     * listener is never called, so callers must not wait on it for an outcome.
     */
    public static void sendRequest(String url, final AdResponseListener listener) {
        // 1 is the POST request method
        PostRequest postRequest = new PostRequest(1, url,
                new o.b_2<String>() {
                    @Override
                    public void a(String response) {
                        listener.onResponse(response);
                    }
                },
                new o.a_2() {
                    @Override
                    public void a(t error) {
                        AdRequest.reportError(error, "post");
                    }
                }) {
            @Override
            protected Map<String, String> c() throws com.renriza.volley.a_2 {
                return AdsConfig.getInstance().getRequestParams();
            }
        };
        RequestManager.getInstance().getRequestQueue().a(postRequest);
    }

    private static void reportError(t error, String method) {
        String details;

        // This also covers a null error: its getMessage call throws, and the fixed text below is
        // used instead.
        try {
            details = error.getMessage();
        } catch (Exception e) {
            details = "RequestSingleton error response";
        }

        AdError adError = new AdError("RequestSingleton", method, details);
        ErrorReporter errorReporter = new ErrorReporter(adError);
        errorReporter.send();
    }
}
