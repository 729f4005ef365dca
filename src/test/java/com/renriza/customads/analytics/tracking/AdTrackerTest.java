package com.renriza.customads.analytics.tracking;

import static org.junit.Assert.assertTrue;

import com.renriza.customads.AdsTestCase;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class AdTrackerTest extends AdsTestCase {
    @Test
    public void tracksShownAndClicked() throws Exception {
        AdTracker.trackShown("ad-1");
        waitFor(() -> received("/track") != null);
        assertTrue(received("/track").matches("/track (ad_id=ad-1 status=shown|status=shown ad_id=ad-1)"));

        server.received.clear();
        AdTracker.trackClick("ad-2");
        waitFor(() -> received("/track") != null);
        assertTrue(received("/track").contains("status=clicked"));
    }

    @Test
    public void tracksABatchAsOneJsonArray() throws Exception {
        AdTracker.trackShownBatch(new ArrayList<>(Arrays.asList("a1", "a2")));
        waitFor(() -> received("/track") != null);

        assertTrue(received("/track").contains("ad_ids=[\"a1\",\"a2\"]"));
        assertTrue(received("/track").contains("status=shown"));
    }

    @Test
    public void aReplyWithoutSuccessIsReported() throws Exception {
        serve("track", "{}");
        AdTracker.trackClick("ad-3");
        waitFor(() -> received("/") != null);

        assertTrue(received("/").contains("message=track ad request no success"));
    }
}
