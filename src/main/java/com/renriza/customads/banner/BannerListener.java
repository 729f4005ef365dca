/*
 * Callbacks for a banner's load, failure and user click.
 */
package com.renriza.customads.banner;

import com.renriza.customads.AdError;

public interface BannerListener
{
    public void onLoaded();

    public void onError(AdError error);

    public void onClicked();
}
