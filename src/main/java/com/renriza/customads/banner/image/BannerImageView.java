/*
 * Shows a banner as one downloaded image and handles its clicks. The constructor collapses the
 * container, inflates the image layout into it and starts the image load. showImage restores the
 * banner height once the bitmap arrives, and a click opens the ad and starts a fresh
 * BannerAdLoader. The static openAd picks the store URI or the ad URL.
 */
package com.renriza.customads.banner.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renriza.customads.AdError;
import com.renriza.customads.AdsConfig;
import com.renriza.customads.AppResources;
import com.renriza.customads.analytics.tracking.AdTracker;
import com.renriza.customads.banner.BannerAdLoader;
import com.renriza.customads.banner.BannerAdLoader.BannerInfo;
import com.renriza.customads.banner.BannerListener;
import com.renriza.customads.dialog.PrivacyPolicyDialog;
import com.renriza.customads.image.loading.MultiImageLoader;
import com.renriza.customads.model.AppInfo;
import com.renriza.customads.referrer.ReferrerReceiver;

import java.util.HashMap;

public class BannerImageView implements View.OnClickListener
{
    private Activity        activity;
    private LinearLayout    container;
    private AppInfo     ad;
    private BannerInfo      banner;
    private BannerListener listener;

    private RelativeLayout imageContainer;
    private ImageView imageView;
    private Bitmap bitmap;
    private RelativeLayout infoLayout;

    /**
     * The lint warning is suppressed because the layout is inflated with no parent and added to
     * the container by hand.
     */
    @SuppressLint("InflateParams")
    public BannerImageView(Activity activity, LinearLayout container, AppInfo ad, BannerInfo banner, BannerListener listener)
    {
        this.activity = activity;
        this.container = container;
        this.ad = ad;
        this.banner = banner;
        this.listener = listener;

        // hide custom view until banner is loaded
        this.container.getLayoutParams().height = 0;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View bannerView = inflater.inflate(AppResources.layout.view_custom_banner_ad_image, null);
        this.container.addView(bannerView);

        // These are looked up through the activity after the layout is added, so they resolve
        // within the whole activity window.
        imageContainer = (RelativeLayout) activity.findViewById(AppResources.id.customBannerAdImageContainerRelativeLayout);
        imageView = (ImageView) activity.findViewById(AppResources.id.customBannerAdImageView);

        imageContainer.setOnClickListener(this);
        
        infoLayout = (RelativeLayout) activity.findViewById(AppResources.id.ads_info_relative_layout);
        infoLayout.setOnClickListener(new View.OnClickListener()
    	{
			@Override
			public void onClick(View view) 
			{
				new PrivacyPolicyDialog(activity).show();
			}
		});

        // Loading starts last, after the views and listeners are in place, so the callback can
        // draw into them.
        loadImage();
    }

    private void loadImage()
    {
        HashMap<String, String> urlMap = new HashMap<String, String>();
        // The "banner" key ties this url to the images.get lookup in the callback.
        urlMap.put("banner", banner.getUrl());

        MultiImageLoader loader = new MultiImageLoader(urlMap, new MultiImageLoader.MultiImageCallback()
        {
            @Override
            public void onComplete(MultiImageLoader.ImageMap images, AdError error)
            {
                // On failure the container stays at zero height and only the listener is told.
                if (error != null)
                {
                    if (listener != null)
                    {
                        listener.onError(error);
                    }
                }
                else
                {
                    bitmap = images.get("banner");
                    showImage();
                }
            }
        });
    }

    private void showImage()
    {
        // getDimension gives pixels as a float, which is truncated here to an int height.
        int height = (int) activity.getResources().getDimension(AppResources.dimen.custom_banner_ad_simple_height);
        container.getLayoutParams().height = height;

        imageView.setImageBitmap(bitmap);

        if (listener != null)
        {
            listener.onLoaded();
        }

        // Shown is tracked only after the image is drawn, not when the reply arrives.
        AdTracker.trackShown(this.ad.getTitle());
    }

    @Override
    public void onClick(View v)
    {
        // Only the image container is registered with this listener, so a click anywhere else
        // never reaches this branch.
        if (v.getId() == AppResources.id.customBannerAdImageContainerRelativeLayout)
        {
            if (listener != null)
            {
                listener.onClicked();
            }

            openAd(activity, ad);
            AdTracker.trackClick(ad.getTitle());

            // reload banner ad
            container.getLayoutParams().height = 0;
            // The new loader empties the container and loads another banner, so each click
            // replaces the current one.
            new BannerAdLoader(activity, container, listener);
        }
    }

    /**
     * Opens the ad in the store, or at its direct URL, with the referrer appended.
     */
    public static void openAd(Activity activity, AppInfo ad)
    {
        String query = ReferrerReceiver.buildQuery(AdsConfig.getReferrerParams(ad.getTitle()));
        // Unlike the app-of-the-day version, this also checks for null; a missing or empty package
        // name opens the ad URL directly.
        if (ad.getPackageName() != null && ad.getPackageName().length() > 0) {
            try {                
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + ad.getPackageName() + query));
                activity.startActivity(intent);
            } catch (Exception e) {
                // Reached when no app handles the market URI; the same query is then added to the
                // ad URL.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(ad.getUrl() + query));
                activity.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(ad.getUrl() + query));
            activity.startActivity(intent);
        }
    }
}
