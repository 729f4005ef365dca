/*
 * One drawer row. It is either a section header carrying its own title, or an app row whose
 * AppInfo is set after construction and whose title the controller leaves as "".
 */
package com.renriza.customads.slider;

import com.renriza.customads.model.AppInfo;

/**
 *
 *   SliderAd ListView item object
 *
 */

public class SliderItem {
	
	private String title;
	private boolean section;

	private AppInfo appInfo;
	
	public SliderItem (String title, boolean section) {
		this.title = title;
		this.section = section;
	}
	
	public String getTitle () {
		return title;
	}
	
	public boolean isSection () {
		return section;
	}
	
	public void setAppInfo (AppInfo appInfo) {
		this.appInfo = appInfo;
	}
	
	public AppInfo getAppInfo () {
		return appInfo;
	}

}
