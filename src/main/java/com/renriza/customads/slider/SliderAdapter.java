/*
 * Builds the slider drawer's rows from SliderItems. A section item becomes a header row showing
 * its title. Any other item becomes an app row showing its subtitle and an icon fetched through
 * the shared Volley image loader. A fresh row is inflated on every call, and the icon callbacks
 * update that row's views when the image arrives.
 */
package com.renriza.customads.slider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renriza.customads.AppResources;
import com.renriza.customads.RequestManager;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;

/**
 *
 *   SliderAd adapter
 *
 */

public class SliderAdapter extends ArrayAdapter<SliderItem> {

	private LayoutInflater inflater;
	private ArrayList<SliderItem> items;
	
	public SliderAdapter (Context context, ArrayList<SliderItem> items) {
		super (context, 0, items);
		this.items = items;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	

	@SuppressLint({ "InflateParams", "NewApi" })
	@Override
	public View getView (int position, View convertView, ViewGroup parent) {

		View linearLayout = convertView; 
		// items is the same list passed to the ArrayAdapter constructor, so position indexes it
		// directly.
		SliderItem item = items.get(position);
        
        if (item != null) {
            
            if (item.isSection()) {
                
            	linearLayout = inflater.inflate(AppResources.layout.drawer_layout_custom_slider_ad_simple_listview_item_section, null);
            	TextView title = (TextView) linearLayout.findViewById(AppResources.id.customSliderAdSimpleItemSectionTitleTextView);
            	title.setText(item.getTitle());
            	// setOnClickListener makes the view clickable even with a null listener. The
            	// header then handles its own touches, so the ListView's item click does not fire
            	// for it, and section items have no AppInfo to open.
            	linearLayout.setOnClickListener(null);
            	linearLayout.setOnLongClickListener(null);
            	linearLayout.setLongClickable (false);
                
            } else {
            	
            	linearLayout = inflater.inflate(AppResources.layout.drawer_layout_custom_slider_ad_simple_listview_item_element, null);
            	final ImageView logo = (ImageView) linearLayout.findViewById(AppResources.id.customSliderAdSimpleItemElementLogoImageView);
            	TextView title = (TextView) linearLayout.findViewById(AppResources.id.customSliderAdSimpleItemElementTitleTextView);
            	final ProgressBar progress = (ProgressBar) linearLayout.findViewById(AppResources.id.customSliderAdSimpleItemElementLogoProgressBar);
            	ImageView moreThan = (ImageView) linearLayout.findViewById(AppResources.id.customSliderAdSimpleItemElementMoreThanImageView);
            	
            	// App rows show the AppInfo subtitle, not the SliderItem title, which the
            	// controller leaves as "".
            	title.setText(item.getAppInfo().getSubtitle());
            	
            	// View.setAlpha exists only from API 11, which is why the version check and the
            	// NewApi suppression are here.
            	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            		moreThan.setAlpha(0.5f);
            	}
            	
            	// Volley calls onResponse at once with the cached bitmap or null, then again when
            	// a download finishes. The null check keeps the progress bar showing until a real
            	// bitmap arrives.
            	RequestManager.getInstance().getImageLoader().get(item.getAppInfo().getIconUrl(), new ImageLoader.ImageListener() {
					
					@Override
					public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
						if (response.getBitmap() != null) {
							logo.setImageBitmap(response.getBitmap());
							progress.setVisibility(View.INVISIBLE);
						}
					}
					
					@Override
					public void onErrorResponse(VolleyError error) {
						// On failure the spinner is hidden and a stock Android icon is shown
						// instead.
						progress.setVisibility(View.INVISIBLE);
						logo.setImageResource(AppResources.drawable.custom_ads_ic_action_android);
					}
				});
            	
            }
            
        }

		return linearLayout;
	}

}
