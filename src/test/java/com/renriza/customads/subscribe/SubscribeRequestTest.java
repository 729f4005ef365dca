/*
 * Calls SubscribeRequest.subscribe and records the outcome as "success" or as the AdError message.
 * A success, a refused request and an unreachable host must each reach their own callback and
 * message string.
 */
package com.renriza.customads.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.renriza.customads.AdError;
import com.renriza.customads.AdsTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SubscribeRequestTest extends AdsTestCase {
    private String outcome;

    private SubscribeCallback callback = new SubscribeCallback() {
        @Override
        public void onSuccess() {
            outcome = "success";
        }

        @Override
        public void onError(AdError error) {
            outcome = error.getMessage();
        }
    };

    @Test
    public void subscribesTheEmail() throws Exception {
        SubscribeRequest.subscribe("reader@example.com", callback);
        waitFor(() -> outcome != null);

        assertEquals("success", outcome);
        assertNotNull(received("/subscribe", "email=reader@example.com"));
    }

    @Test
    public void aRefusalGivesTheUnknownError() throws Exception {
        // A null e-mail sends no usable email field, which the server answers with success false.
        // That refusal must surface as the unknown-error string.
        SubscribeRequest.subscribe(null, callback);
        waitFor(() -> outcome != null);

        assertEquals(RuntimeEnvironment.getApplication().getString(com.renriza.customads.AppResources.string.custom_ads_error_unknown), outcome);
    }

    @Test
    public void anUnreachableServerGivesTheConnectionError() throws Exception {
        // The base URL points at port 1 of the loopback address, where nothing listens, so the
        // connection fails and the internet-connection message is expected.
        init("https://127.0.0.1:1");
        SubscribeRequest.subscribe("reader@example.com", callback);
        waitFor(() -> outcome != null);

        assertEquals(RuntimeEnvironment.getApplication().getString(com.renriza.customads.AppResources.string.custom_ads_error_internet_connection), outcome);
    }
}
