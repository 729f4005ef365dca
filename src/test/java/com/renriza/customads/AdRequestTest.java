/*
 * Checks that a POST to the banner URL returns the reply body with the base parameters sent, and
 * that a connection failure is reported to the server without calling the listener.
 */
package com.renriza.customads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdRequestTest extends AdsTestCase {
    private String body;

    private AdRequest.AdResponseListener listener = new AdRequest.AdResponseListener() {
        @Override
        public void onResponse(String response) {
            body = response;
        }
    };

    @Test
    public void returnsTheBodyOfAPostWithTheBaseParams() throws Exception {
        AdRequest.sendRequest(AdsConfig.getBannerUrl(), listener);
        waitFor(() -> body != null);

        assertTrue(body.contains("\"adId\": \"banner-word-garden\""));
        assertNotNull(received("/banner", "package=com.renriza.customads", "language=en"));
    }

    @Test
    public void aFailureIsReportedAndNeverReachesTheListener() throws Exception {
        // Port 1 on localhost refuses the connection, so the request always fails.
        AdRequest.sendRequest("https://127.0.0.1:1/banner", listener);
        // Failure reports reach the stub server on its root path, which received() matches as "/".
        waitFor(() -> received("/", "message=java.net.ConnectException") != null);

        assertNull(body);
    }
}
