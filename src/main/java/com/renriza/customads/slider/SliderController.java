/*
 * Wraps the activity's current screen in a drawer layout that lists recommended apps, and adds a
 * gift button that promotes an app of the day. show moves the content into the new layout, starts
 * the app-of-the-day request, schedules the gift and shake animations, and fills the drawer from a
 * static cache or from TopAppsLoader. Item clicks and the gift go through openApp or
 * openAppDirectly, which try the store's market URI and fall back to the web URL. The list cache
 * and the shake flag are static, so they persist across controllers and activities in the same
 * process.
 */
package com.renriza.customads.slider;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.renriza.customads.AdError;
import com.renriza.customads.AdsConfig;
import com.renriza.customads.AppResources;
import com.renriza.customads.analytics.tracking.AdTracker;
import com.renriza.customads.appoftheday.AppOfTheDayListener;
import com.renriza.customads.appoftheday.AppOfTheDayRequest;
import com.renriza.customads.topapps.TopAppsCallback;
import com.renriza.customads.topapps.TopAppsLoader;
import com.renriza.customads.model.AppInfo;
import com.renriza.customads.referrer.ReferrerReceiver;

import java.util.ArrayList;

/**
 *
 *   SliderAd controller
 *
 */

public class SliderController {
	
	private Activity activity;
	private SliderListener listener;
	
	/**
	 * Set once the tab has shaken, so the shake plays at most once per process.
	 */
	private static boolean shakeShown = false;
	/**
	 * Filled only after a successful load. While it stays empty, each show asks TopAppsLoader
	 * again.
	 */
	private static ArrayList<SliderItem> items = new ArrayList<SliderItem>();
	
	protected SliderController (Activity activity) {
		this.activity = activity;
	}
	
	protected void setListener (SliderListener listener) {
		this.listener = listener;
	}
	
	public void show () {
		
		// Load and create main view
		ViewGroup decor = (ViewGroup) activity.findViewById(android.R.id.content);
		// The child must be taken before setContentView, which clears android.R.id.content and so
		// frees the view to be added to the new frame. Adding a view that still had a parent would
		// throw. The activity therefore needs its own content view before show, or content is
		// null.
		View content = decor.getChildAt(0);
		
		// Load view
		activity.setContentView(AppResources.layout.drawer_layout_custom_slider_ad_simple);
		
		final FrameLayout contentFrameLayout = (FrameLayout) activity.findViewById(AppResources.id.customSliderAdSimpleContainerFrameLayout);
		final ListView drawerList = (ListView) activity.findViewById(AppResources.id.customSliderAdSimpleDrawerListView);
		
		contentFrameLayout.addView(content);
		
		final RelativeLayout giftContainer = (RelativeLayout) activity.findViewById(AppResources.id.customAdsGiftContainerRelativeLayout);
		// Its background must be an AnimationDrawable, because the delayed runnable and both click
		// handlers cast it to start or stop it.
		final RelativeLayout giftCircle = (RelativeLayout) activity.findViewById(AppResources.id.customAdsGiftCircleRelativeLayout);
		
		// Show ad of the day first
		AppOfTheDayRequest.fetch(new AppOfTheDayListener() {
			
			@Override
			public void onLoaded(final AppInfo appInfo) {
				
				// Animate in 10 seconds
				try {
					// new Handler() binds to the calling thread's Looper and throws on a thread
					// without one, which this catch absorbs. show therefore needs a Looper thread,
					// normally the UI thread.
					new Handler().postDelayed(new Runnable() {
						  public void run() { 
							  ((AnimationDrawable) giftCircle.getBackground()).start();
							  giftContainer.setVisibility(View.VISIBLE);
							  giftContainer.bringToFront();
							  Animation animation = AnimationUtils.loadAnimation(activity, AppResources.anim.custom_ads_gift_right_to_left);
							  giftContainer.startAnimation(animation);
						  }
					}, 10000);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// The click listener is attached as soon as the app arrives, before the 10000 ms
				// delay makes the gift visible.
				giftCircle.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Track ad
						AdTracker.trackClick(appInfo.getTitle());
						
						// Open app directly
						openAppDirectly(appInfo);
						
						// Reset view
						((AnimationDrawable) giftCircle.getBackground()).stop();
						giftContainer.setVisibility(View.INVISIBLE);
						
					}
				});
				
			}
			
			@Override
			public void onError(AdError error) {
				// Report ad error
				error.log();
			}
		});
		
		final ImageView customAdsGiftCloseImageView = (ImageView) activity.findViewById(AppResources.id.customAdsGiftCloseImageView);
		customAdsGiftCloseImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Slide the gift out, then hide it
				Animation animation = AnimationUtils.loadAnimation(activity, AppResources.anim.custom_ads_gift_left_to_right);
				giftContainer.startAnimation(animation);
				// The gift is hidden only when the animation ends, so the slide-out can be seen.
				// Adding the listener right after startAnimation still catches the end, because
				// the animation runs on later frames.
				animation.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {}
					
					@Override
					public void onAnimationRepeat(Animation animation) {}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						((AnimationDrawable) giftCircle.getBackground()).stop();
						giftContainer.setVisibility(View.INVISIBLE);
					}
					
				});

			}
		});
		
		// Animate in 15 seconds
		try {
			new Handler().postDelayed(new Runnable() {
				  public void run() { 
					  // The flag is checked inside the runnable, because several show calls can
					  // each schedule it before any of them fires.
					  if (!shakeShown) {
						  Animation animation = AnimationUtils.loadAnimation(activity, AppResources.anim.custom_ads_shake);
						  activity.findViewById(AppResources.id.customSliderAdSimpleSliderTabImageButton).startAnimation(animation);
						  shakeShown = true;
					  }
				  }
			}, 15000);
		} catch (Exception e) {}
		
		// The cached path reuses items from an earlier load and does not call listener.onLoaded.
		if (items != null && items.size() > 0) {
			
			SliderAdapter adapter = new SliderAdapter(activity, items);
			drawerList.setAdapter(adapter);
			drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					openApp(items.get(position).getAppInfo());
				}
			});
			
		} else {
			
			// Load Slider
			new TopAppsLoader(new TopAppsCallback() {
				
				@Override
				public void onLoaded(ArrayList<AppInfo> apps) {
					
					if (listener != null) {
						listener.onLoaded();
					}
					
					// Slider Ad Items
					items = new ArrayList<SliderItem>();
					
					// Add the Section item
					SliderItem sectionItem = new SliderItem(activity.getString(AppResources.string.custom_ads_best_apps_of_today), true);
					items.add(sectionItem);
					
					// Add the other items
					for (AppInfo appInfo : apps) {
						// Row 0 is the section header, so position p maps to apps.get(p - 1). With
						// three apps the list has four rows, and tapping position 2 opens the
						// second app.
						SliderItem item = new SliderItem("", false);
						item.setAppInfo(appInfo);
						items.add(item);
					}
					
					SliderAdapter adapter = new SliderAdapter(activity, items);
					drawerList.setAdapter(adapter);
					drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// Reads the static list at click time, which is the list assigned just
							// above.
							openApp(items.get(position).getAppInfo());
						}
					});
					
				}
				
				@Override
				public void onError(AdError error) {
					
					// Report ad error
					if (listener != null) {
						listener.onError(error);
					}
					
					// This local list shadows the static one, so the cache stays empty and the
					// next show tries loading again.
					ArrayList<SliderItem> items = new ArrayList<SliderItem>();
					items.add(new SliderItem(activity.getString(AppResources.string.custom_ads_slider_simple_items_empty_text), true));
					SliderAdapter adapter = new SliderAdapter(activity, items);
					drawerList.setAdapter(adapter);
					
				}
				
			});
			
		}
		
	}
	
	/**
	 * Calls onAppOpened, then opens the app. A null AppInfo, such as the one on a header row,
	 * reports an error through the listener instead.
	 */
	public void openApp (AppInfo appInfo) {
		if (appInfo != null) {
			
			if (listener != null) {
				listener.onAppOpened ();
			}
			// Prepare referrer
			String referrer = ReferrerReceiver.buildQuery(AdsConfig.getReferrerParams(appInfo.getTitle()));
			
			// getPackageName never returns null, so an empty package means there is no store entry
			// and the web URL is used directly. The referrer query is appended to either URI as it
			// was built.
			if (appInfo.getPackageName().length() > 0) {
				try {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse("market://details?id=" + appInfo.getPackageName() + referrer));
					activity.startActivity(i);
				} catch (Exception e) {
					// Reached when starting the market URI throws, for example with
					// ActivityNotFoundException when nothing handles that scheme. It retries with
					// the web URL.
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(appInfo.getUrl() + referrer));
					activity.startActivity(i);
				}
			} else {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(appInfo.getUrl() + referrer));
				activity.startActivity(i);
			}
			
		} else {
			if (listener != null) {
				listener.onError(new AdError(getClass(), "appObject for this item is empty", AdsConfig.getContext().getString(AppResources.string.custom_ads_error_unknown)));
			}
		}
	}
	
	/**
	 * Same routing as openApp, but with no null check and no listener callback. The gift button
	 * uses it.
	 */
	public void openAppDirectly (AppInfo appInfo) {
		
		// Prepare referrer
		String referrer = ReferrerReceiver.buildQuery(AdsConfig.getReferrerParams(appInfo.getTitle()));
		
		if (appInfo.getPackageName().length() > 0) {
			try {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("market://details?id=" + appInfo.getPackageName() + referrer));
				activity.startActivity(i);
			} catch (Exception e) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(appInfo.getUrl() + referrer));
				activity.startActivity(i);
			}
		} else {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(appInfo.getUrl() + referrer));
			activity.startActivity(i);
		}
		
	}

}
