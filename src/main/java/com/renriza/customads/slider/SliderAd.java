/*
 * Public entry point for the slider ad that wraps a SliderController for one activity. Set the
 * listener first, then call show.
 */
package com.renriza.customads.slider;

import android.app.Activity;

/**
 *
 *   Main SliderAd object
 *
 */

public class SliderAd {
	
	private SliderController controller;
	
	public SliderAd (Activity activity) {
		controller = new SliderController(activity);
	}
	
	public void setListener (SliderListener listener) {
		controller.setListener(listener);
	}
	
	public void show () {
		controller.show();
	}

}
