/*
 * Checks that ErrorReporter posts an AdError's message with the base package and language fields
 * to the server root. It also checks that turning error reporting off in AdsManager stops that
 * post.
 */
package com.renriza.customads.errors.reporting;

import static org.junit.Assert.assertNull;

import com.renriza.customads.AdError;
import com.renriza.customads.AdsManager;
import com.renriza.customads.AdsTestCase;
import com.renriza.customads.analytics.tracking.AdTracker;

import org.junit.Test;

public class ErrorReporterTest extends AdsTestCase {
    @Test
    public void postsTheBaseParamsAndTheMessage() throws Exception {
        ErrorReporter.reportError(new AdError("Host", "load", "it broke"));
        waitFor(() -> received("/", "message=it broke", "package=com.renriza.customads", "language=en") != null);
    }

    @Test
    public void sendsNothingWhileDisabled() throws Exception {
        AdsManager.getInstance().setErrorReporting(false);
        ErrorReporter.reportError(new AdError("Host", "load", "it broke"));
        // The later tracking request is awaited as a marker, so the missing error post is checked
        // only after background sends have had time to arrive.
        AdTracker.trackShown("after");
        waitFor(() -> received("/track", "ad_id=after") != null);

        assertNull(received("/", "message=it broke"));
    }
}
