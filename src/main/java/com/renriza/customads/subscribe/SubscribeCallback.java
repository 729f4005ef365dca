/*
 * Result of a subscribe request: success, or failure with an AdError.
 */
package com.renriza.customads.subscribe;

import com.renriza.customads.AdError;

public interface SubscribeCallback {
    void onSuccess();
    void onError(AdError error);
}
