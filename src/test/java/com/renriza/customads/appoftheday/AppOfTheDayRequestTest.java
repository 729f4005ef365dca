/*
 * Fetches the app of the day from the stub server and checks the parsed fields and the
 * error-reporting switch. A reply with errorReporting false turns the switch off. A reply without
 * adId must reach the listener as an error, send a report, and leave the switch on.
 */
package com.renriza.customads.appoftheday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renriza.customads.AdError;
import com.renriza.customads.AdsManager;
import com.renriza.customads.AdsTestCase;
import com.renriza.customads.model.AppInfo;

import org.junit.Test;

public class AppOfTheDayRequestTest extends AdsTestCase {
    private AppInfo app;
    private AdError error;

    private AppOfTheDayListener listener = new AppOfTheDayListener() {
        @Override
        public void onLoaded(AppInfo appInfo) {
            app = appInfo;
        }

        @Override
        public void onError(AdError e) {
            error = e;
        }
    };

    @Test
    public void fetchesTheAppOfTheDay() throws Exception {
        AppOfTheDayRequest.fetch(listener);
        waitFor(() -> app != null);

        assertEquals("aotd-tiny-trails", app.getTitle());
        assertEquals("Tiny Trails", app.getSubtitle());
        assertEquals("com.example.tinytrails", app.getPackageName());
        // The app URL points back at the stub server itself, so it is checked against the server's
        // URL.
        assertEquals(server.url() + "/apps/tinytrails", app.getUrl());
        // The default stub reply leaves error reporting on.
        assertTrue(AdsManager.getInstance().isEnabled());
    }

    @Test
    public void theServerTurnsErrorReportingOff() throws Exception {
        serve("appoftheday", "{\"adId\":\"a\",\"title\":\"A\",\"marketUrl\":\"com.a\",\"directUrl\":\"https://a\","
                + "\"imageUrl\":\"https://a/i.png\",\"previewUrl\":\"https://a/p.png\",\"errorReporting\":false}");
        AppOfTheDayRequest.fetch(listener);
        waitFor(() -> app != null);

        assertFalse(AdsManager.getInstance().isEnabled());
    }

    @Test
    public void aReplyWithoutAdIdGivesAnErrorAndAReport() throws Exception {
        serve("appoftheday", "{\"title\":\"A\",\"errorReporting\":false}");
        AppOfTheDayRequest.fetch(listener);
        // Both the listener's error and the report to the server are awaited, since they arrive
        // separately.
        waitFor(() -> error != null && received("/", "message=No value for adId") != null);

        assertNull(app);
        assertEquals("No value for adId", error.getMessage());
        // That reply also asks for reporting off, yet the switch stays on, because a reply that
        // fails to parse is not applied.
        assertTrue(AdsManager.getInstance().isEnabled());
    }
}
