package com.renriza.customads.errors.reporting;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renriza.customads.AdError;
import com.renriza.customads.AdsManager;
import com.renriza.customads.AdsTestCase;
import com.renriza.customads.analytics.tracking.AdTracker;

import org.junit.Test;

public class ErrorReporterTest extends AdsTestCase {
    @Test
    public void postsTheBaseParamsAndTheMessage() throws Exception {
        ErrorReporter.reportError(new AdError("Host", "load", "it broke"));
        waitFor(() -> received("/") != null);

        String report = received("/");
        assertTrue(report.contains("message=it broke"));
        assertTrue(report.contains("package=com.renriza.customads"));
        assertTrue(report.contains("language="));
    }

    @Test
    public void sendsNothingWhileDisabled() throws Exception {
        AdsManager.getInstance().setErrorReporting(false);
        ErrorReporter.reportError(new AdError("Host", "load", "it broke"));
        AdTracker.trackShown("after");
        waitFor(() -> received("/track") != null);

        assertNull(received("/"));
    }
}
