/*
 * Inflates the text banner into the host's container, fills its texts and starts loading the logo.
 * Everything starts from the constructor. The container stays at zero height until the logo loader
 * reports back. Then it either grows to the banner height, records a shown event and calls
 * onLoaded, or passes the error on. A tap opens the ad, records a click, collapses the container
 * and starts a new BannerAdLoader on the same container and listener.
 */
package com.renriza.customads.banner.text;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renriza.customads.AdError;
import com.renriza.customads.AppResources;
import com.renriza.customads.analytics.tracking.AdTracker;
import com.renriza.customads.banner.BannerAdLoader;
import com.renriza.customads.banner.BannerListener;
import com.renriza.customads.banner.image.BannerImageView;
import com.renriza.customads.dialog.PrivacyPolicyDialog;
import com.renriza.customads.image.loading.MultiImageLoader;
import com.renriza.customads.model.AppInfo;

import java.util.HashMap;

/**
 * The text banner, shown when no banner image fits: logo, title, description, two detail lines
 * and the call to action. It stays collapsed until the logo arrives; a tap works as on
 * BannerImageView.
 */
public class BannerTextView implements View.OnClickListener
{
    private Activity        activity;
    private AppInfo         ad;
    private LinearLayout    container;
    private BannerListener  listener;

    /**
     * Kept as a field because the logo is set later, in the loader's callback.
     */
    private ImageView logoView;

    public BannerTextView(final Activity activity, AppInfo ad, LinearLayout container, BannerListener listener)
    {
        this.activity = activity;
        this.ad = ad;
        this.container = container;
        this.listener = listener;

        // hide custom view until the logo is loaded
        this.container.getLayoutParams().height = 0;

        // The view is inflated with no parent and then added, so it joins the container at the
        // zero height set above.
        View bannerView = View.inflate(activity, AppResources.layout.view_custom_banner_ad_simple, null);
        this.container.addView(bannerView);

        ((TextView) bannerView.findViewById(AppResources.id.customBannerAdSimpleBlock1TitleTextView)).setText(ad.getSubtitle());
        setText(bannerView, AppResources.id.customBannerAdSimpleBlock1DescriptionTextView, ad.getExtra(), AppResources.string.custom_ads_banner_ad_simple_description);
        setText(bannerView, AppResources.id.customBannerAdSimpleBlock3Line1TextView, ad.getImageUrl(), AppResources.string.custom_ads_banner_ad_simple_block_3_line_1);
        setText(bannerView, AppResources.id.customBannerAdSimpleBlock3Line2TextView, ad.getTrackingUrl(), AppResources.string.custom_ads_banner_ad_simple_block_3_line_2);
        setText(bannerView, AppResources.id.customBannerAdSimpleCTATextView, ad.getInstallText(), AppResources.string.custom_ads_install_text);

        logoView = (ImageView) bannerView.findViewById(AppResources.id.customBannerAdSimpleLogoImageView);
        bannerView.findViewById(AppResources.id.customBannerAdSimpleContainerRelativeLayout).setOnClickListener(this);
        bannerView.findViewById(AppResources.id.ads_info_relative_layout).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                new PrivacyPolicyDialog(activity).show();
            }
        });

        // This call comes last because its callback uses logoView, which must already be set.
        loadLogo();
    }

    /**
     * Shows the text, or the fallback string when the text is null.
     */
    private void setText(View bannerView, int viewId, String text, int fallbackId)
    {
        ((TextView) bannerView.findViewById(viewId)).setText(text != null ? text : activity.getString(fallbackId));
    }

    private void loadLogo()
    {
        // The map has one entry, and the callback reads the image back under the same "logo" key.
        HashMap<String, String> urlMap = new HashMap<String, String>();
        urlMap.put("logo", ad.getIconUrl());

        new MultiImageLoader(urlMap, new MultiImageLoader.MultiImageCallback()
        {
            @Override
            public void onComplete(MultiImageLoader.ImageMap images, AdError error)
            {
                // On error the container stays at zero height and no shown event is recorded, so a
                // failed banner takes no space.
                if (error != null)
                {
                    if (listener != null)
                    {
                        listener.onError(error);
                    }
                }
                else
                {
                    logoView.setImageBitmap(images.get("logo"));
                    // The banner takes its height only after the logo is in place, so it never
                    // appears without its logo.
                    container.getLayoutParams().height = (int) activity.getResources().getDimension(AppResources.dimen.custom_banner_ad_simple_height);
                    AdTracker.trackShown(ad.getTitle());

                    if (listener != null)
                    {
                        listener.onLoaded();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        if (listener != null)
        {
            listener.onClicked();
        }

        // The click is recorded by the ad's title, after the listener has been told.
        BannerImageView.openAd(activity, ad);
        AdTracker.trackClick(ad.getTitle());

        // reload banner ad
        container.getLayoutParams().height = 0;
        // The same listener is passed on, so after a tap it gets onLoaded again once the next
        // banner arrives.
        new BannerAdLoader(activity, container, listener);
    }
}
