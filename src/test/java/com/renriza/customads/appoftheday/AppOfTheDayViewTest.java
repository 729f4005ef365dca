/*
 * Shows the app-of-the-day gift on a bare activity and drives its timing through the paused main
 * looper. The gift starts invisible and becomes visible after ten simulated seconds. Tapping it
 * opens the store with a referrer and records a click. The close button hides it after one second.
 * With the shared switch off, show adds no gift at all.
 */
package com.renriza.customads.appoftheday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renriza.customads.AdsManager;
import com.renriza.customads.AdsTestCase;
import com.renriza.customads.AppResources;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AppOfTheDayViewTest extends AdsTestCase {
    private Activity activity;

    @Before
    public void setUpActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new TextView(activity));
    }

    /**
     * Waits until the gift circle has its click listener, which marks the app as loaded. It then
     * checks that the gift is invisible before and visible after 10 s of looper time.
     */
    private View gift() throws Exception {
        new AppOfTheDayView(activity).show(true);
        waitFor(() -> activity.findViewById(AppResources.id.customAdsGiftCircleRelativeLayout).hasOnClickListeners());
        View gift = activity.findViewById(AppResources.id.customAdsGiftContainerRelativeLayout);
        assertEquals(View.INVISIBLE, gift.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, gift.getVisibility());
        return gift;
    }

    @Test
    public void slidesInAndOpensTheAppOfTheDay() throws Exception {
        View gift = gift();
        waitFor(() -> received("/track", "ad_id=aotd-tiny-trails", "status=shown") != null);

        activity.findViewById(AppResources.id.customAdsGiftCircleRelativeLayout).performClick();
        // The referrer is utm_source as the package, utm_medium as customads and utm_campaign as
        // the ad id, encoded as one value.
        assertEquals("market://details?id=com.example.tinytrails&referrer=utm_source%3Dcom.renriza.customads%26utm_medium%3Dcustomads%26utm_campaign%3Daotd-tiny-trails",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // The gift hides at once on a tap, with no wait on the looper.
        assertEquals(View.INVISIBLE, gift.getVisibility());
        waitFor(() -> received("/track", "ad_id=aotd-tiny-trails", "status=clicked") != null);
    }

    @Test
    public void theCloseButtonSlidesItOut() throws Exception {
        View gift = gift();
        activity.findViewById(AppResources.id.customAdsGiftCloseImageView).performClick();
        // The close tap does not hide the gift at once; it hides only after 1 s of looper time.
        assertEquals(View.VISIBLE, gift.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, gift.getVisibility());
    }

    @Test
    public void showsNothingWhileDisabled() {
        // Turning the switch off stops the gift from being shown at all, not only error reports.
        AdsManager.getInstance().setErrorReporting(false);
        new AppOfTheDayView(activity).show(true);

        assertNull(activity.findViewById(AppResources.id.customAdsGiftContainerRelativeLayout));
    }
}
