/*
 * Checks the fields that shown, clicked and batch tracking calls send to /track. It also checks
 * that a reply without success is reported back to the server.
 */
package com.renriza.customads.analytics.tracking;


import com.renriza.customads.AdsTestCase;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class AdTrackerTest extends AdsTestCase {
    @Test
    public void tracksShownAndClicked() throws Exception {
        AdTracker.trackShown("ad-1");
        waitFor(() -> received("/track", "ad_id=ad-1", "status=shown") != null);

        AdTracker.trackClick("ad-2");
        waitFor(() -> received("/track", "ad_id=ad-2", "status=clicked") != null);
    }

    @Test
    public void tracksABatchAsOneJsonArray() throws Exception {
        AdTracker.trackShownBatch(new ArrayList<>(Arrays.asList("a1", "a2")));
        // A batch sends all ids as one JSON array in ad_ids, in list order.
        waitFor(() -> received("/track", "ad_ids=[\"a1\",\"a2\"]", "status=shown") != null);
    }

    @Test
    public void aReplyWithoutSuccessIsReported() throws Exception {
        // An empty JSON object as the track reply has no success value, which is what triggers the
        // report.
        serve("track", "{}");
        AdTracker.trackClick("ad-3");
        waitFor(() -> received("/", "message=track ad request no success") != null);
    }
}
