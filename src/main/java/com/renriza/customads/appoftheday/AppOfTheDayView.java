/*
 * Overlays an app-of-the-day gift on an activity. show inflates the gift layout over the activity
 * content and fetches the ad through AppOfTheDayRequest; once the ad loads, it reveals the gift
 * after a delay and wires the circle to open the ad. The close button only hides the gift, after a
 * slide-out animation. openAd sends the user to the store page, or to the ad's URL, with referrer
 * parameters attached.
 */
package com.renriza.customads.appoftheday;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renriza.customads.AdError;
import com.renriza.customads.AdsConfig;
import com.renriza.customads.AdsManager;
import com.renriza.customads.AppResources;
import com.renriza.customads.analytics.tracking.AdTracker;
import com.renriza.customads.model.AppInfo;
import com.renriza.customads.referrer.ReferrerReceiver;

import java.util.HashMap;

public class AppOfTheDayView
{
    private Activity activity;

    public AppOfTheDayView(Activity activity)
    {
        this.activity = activity;
    }

    public void show(final boolean checkEnabled)
    {
        // Any exception from the casts, inflation or lookups is dropped silently, so show does not
        // pass exceptions to its caller.
        try {
            // Passing false skips the AdsManager enabled check, so the gift is shown regardless of
            // that setting.
            if (!checkEnabled || AdsManager.getInstance().isEnabled()) {
                final FrameLayout view = (FrameLayout) activity.findViewById(android.R.id.content);
                // Inflating into android.R.id.content attaches the gift layout over the activity's
                // own content, so the ids below are found through the activity.
                View.inflate(activity, AppResources.layout.view_custom_app_of_the_day, view);

                // get gift views
                final RelativeLayout giftContainer = (RelativeLayout) activity.findViewById(AppResources.id.customAdsGiftContainerRelativeLayout);
                final RelativeLayout giftCircle = (RelativeLayout) activity.findViewById(AppResources.id.customAdsGiftCircleRelativeLayout);

                // start loading ad
                AppOfTheDayRequest.fetch(new AppOfTheDayListener()
                {
                    @Override
                    public void onLoaded(final AppInfo appInfo)
                    { 
                    	// new Handler() binds to the calling thread's Looper; if that thread has
                    	// none, the constructor throws, this catch only prints it and the gift
                    	// never appears.
                    	try {
	                        // show app spot after 10s
	                        new Handler().postDelayed(new Runnable()
	                        {
	                            public void run()
	                            {
	                                ((AnimationDrawable) giftCircle.getBackground()).start();
	                                // The gift is made visible and brought to the front so it sits
	                                // above the content inflated earlier, then animated in.
	                                giftContainer.setVisibility(View.VISIBLE);
	                                giftContainer.bringToFront();

	                                Animation swipeAnimation = AnimationUtils.loadAnimation(activity, AppResources.anim.custom_ads_gift_right_to_left);
	                                giftContainer.startAnimation(swipeAnimation);

	                                // Shown is tracked when the gift actually appears, not when
	                                // the ad loads.
	                                AdTracker.trackShown(appInfo.getTitle());
	                            }
	                        }, 10000);
                    	}
                    	catch (Exception e) {
							e.printStackTrace();
						}

                        // click on circle open ad
                        giftCircle.setOnClickListener(new View.OnClickListener()
                        {
                            // The listener is set only after the ad loads, so taps on the circle
                            // before then do nothing.
                            @Override
                            public void onClick(View view)
                            {
                                openAd(appInfo, AdsConfig.getReferrerParams(appInfo.getTitle()));

                                ((AnimationDrawable) giftCircle.getBackground()).stop();
                                giftContainer.setVisibility(View.INVISIBLE);

                                AdTracker.trackClick(appInfo.getTitle());
                            }
                        });
                    }

                    @Override
                    public void onError(AdError error)
                    { 
                    	// The error has already been sent by AppOfTheDayRequest.reportError.
                    }
                });
                
                // click on close button
                ImageView closeButton = (ImageView) activity.findViewById(AppResources.id.customAdsGiftCloseImageView);
                // Wired right away, before the ad loads; the gift is hidden only when the slide
                // animation ends, so the slide stays visible.
                closeButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Animation swipeAnimation = AnimationUtils.loadAnimation(activity, AppResources.anim.custom_ads_gift_left_to_right);
                        giftContainer.startAnimation(swipeAnimation);

                        swipeAnimation.setAnimationListener(new Animation.AnimationListener()
                        {
                            @Override
                            public void onAnimationStart(Animation animation) {}

                            @Override
                            public void onAnimationRepeat(Animation animation) {}

                            @Override
                            public void onAnimationEnd(Animation animation)
                            {
                                ((AnimationDrawable) giftCircle.getBackground()).stop();
                                // INVISIBLE keeps the gift's layout space, and the circle
                                // animation is stopped along with it.
                                giftContainer.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                });
            }
        }
        catch (Exception e) {}
    }

    private void openAd(AppInfo appInfo, HashMap<String, String> params)
    {
        // The referrer query is appended verbatim to both the market URI and the fallback URL.
        String query = ReferrerReceiver.buildQuery(params);
        if(appInfo.getPackageName().length() > 0) {
            try {                
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + appInfo.getPackageName() + query));
                activity.startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(appInfo.getUrl() + query));
                activity.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(appInfo.getUrl() + query));
            activity.startActivity(intent);
        }
    }
}
