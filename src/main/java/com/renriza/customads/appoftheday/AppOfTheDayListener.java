/*
 * Callback pair for an app-of-the-day fetch: either one parsed AppInfo or an AdError.
 */
package com.renriza.customads.appoftheday;

import com.renriza.customads.AdError;
import com.renriza.customads.model.AppInfo;

public interface AppOfTheDayListener
{
    public void onLoaded(AppInfo appInfo);

    public void onError(AdError error);
}
