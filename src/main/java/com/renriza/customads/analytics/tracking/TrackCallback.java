/*
 * Failure-only callback for the tracking requests; a successful track produces no call.
 */
package com.renriza.customads.analytics.tracking;

import com.renriza.customads.AdError;

public interface TrackCallback {
    void onError(AdError error);
}
