/*
 * Holds one advertised app: display texts, store package, web and image URLs, and flags set by the
 * code that shows it. The title, subtitle, package name and URL getters turn a null field into ""
 * and keep it, so callers can call length() or concatenate without null checks. The other getters
 * return whatever was set, which may be null.
 */
package com.renriza.customads.model;

import com.renriza.customads.AdsConfig;
import com.renriza.customads.AppResources;

/**
 *
 *   AppInfo class containing all informations
 *   about an advertising application
 *
 */

public class AppInfo {
	
	private String title;
	private String subtitle;
	private String packageName;
	private String trackingUrl;
	private String url;
	private String iconUrl;
	private String imageUrl;
	private String category;
	private String rating;
	private String extra;
	
	private boolean installed;
	private boolean visible;
	private boolean loaded = false;
	private boolean sponsored = false;
	private String installText;
	
	public AppInfo (String title,String subtitle, String packageName, String url, String iconUrl) {
		this.title = title;
		this.subtitle = subtitle;
		this.packageName = packageName;
		this.url = url;
		this.iconUrl = iconUrl;
		// Calls getString on AdsConfig.getContext() for the default install label, so that context
		// must be set up before this constructor runs.
		this.installText = AdsConfig.getContext().getString(AppResources.string.custom_ads_install_text);
	}
	
	/**
	 * Stores a rating but does not read the install label, so getInstallText returns null for
	 * these objects until setInstallText is called.
	 */
	public AppInfo (String title,String subtitle, String packageName, String url, String iconUrl, String rating) {
		this.title = title;
		this.subtitle = subtitle;
		this.packageName = packageName;
		this.url = url;
		this.iconUrl = iconUrl;
		this.rating = rating;
	}
	
	public String getTitle() {
		if (title == null) {
			title="";
		}
		return title;
	}
	
	public String getSubtitle() {
		if (subtitle == null) {
			subtitle="";
		}
		return subtitle;
	}
	
	public String getPackageName() {
		if (packageName == null) {
			// SliderController depends on this non-null result, because it tests
			// getPackageName().length() to choose between a store link and the web URL.
			packageName="";
		}
		return packageName;
	}
	
	public String getUrl() {
		if (url == null) {
			url="";
		}
		return url;
	}
		
	public String getIconUrl() {
		return iconUrl;
	}
	
	public String getRating() {
		return rating;
	}
	
	public void setExtra (String extra) {
		this.extra = extra;
	}
	
	public String getExtra() {
		return extra;
	}
	
	public void setInstallText (String text) {
		this.installText = text;
	}
	
	public String getInstallText () {
		return installText;
	}
	
	public void setCategory (String category) {
		this.category = category;
	}
	
	public String getCategory () {
		return category;
	}
	
	public void setImageUrl (String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public String getImageUrl () {
		return imageUrl;
	}
	
	public void setTrackingUrl (String trackingUrl) {
		this.trackingUrl = trackingUrl;
	}
	
	public String getTrackingUrl () {
		return trackingUrl;
	}
	
	/**
	 * visible and installed both start false and change only through these setters.
	 */
	public void setVisible (boolean visible) {
		this.visible = visible;
	}
	
	public boolean isVisible () {
		return visible;
	}
	
	public void setInstalled (boolean installed) {
		this.installed = installed;
	}
	
	public boolean isInstalled () {
		return installed;
	}
	
}
