/*
 * Receives the result of an error report: success, or the AdError explaining the failure.
 */
package com.renriza.customads.errors.reporting;

import com.renriza.customads.AdError;

/**
 *
 *   ReportCallback handler for reporting
 *
 */

public interface ReportCallback {
	void onSuccess ();
	void onError (AdError e);
}
