/*
 * Sends an AdError to the server only when ads are enabled, and discards the outcome through empty
 * callbacks. reportError is the static entry point, and it swallows anything thrown while the send
 * starts.
 */
package com.renriza.customads.errors.reporting;

import com.renriza.customads.AdError;
import com.renriza.customads.AdsManager;

/**
 *
 *   ErrorReporter methods
 *
 */

public class ErrorReporter {
	
	private AdError error;
	
	public ErrorReporter (AdError error) {
		this.error = error;
	}
	
	public void send () {
		
		if (AdsManager.getInstance().isEnabled()) {
			
			// Send error report
			new ErrorRequest(error).send(new ReportCallback() {
				
				@Override
				public void onSuccess() {}
				
				@Override
				public void onError(AdError e) {}
			});
			
		}
		
	}
	
	/**
	 * Only exceptions raised synchronously are caught here. Network failures arrive later on the
	 * empty onError.
	 */
	public static void reportError (AdError e) {
		try {
			new ErrorReporter(e).send();
		} catch (Exception e2) {
		}
	}

}
