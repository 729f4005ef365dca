/*
 * Slider callbacks: top apps loaded, a load or open error, and an app opened.
 */
package com.renriza.customads.slider;

import com.renriza.customads.AdError;

/**
 *
 *   SliderAd callback
 *
 */

public interface SliderListener {
	void onLoaded ();
	void onError (AdError e);
	void onAppOpened ();
}
