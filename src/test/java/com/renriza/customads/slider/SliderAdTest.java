/*
 * Drives SliderAd on a Robolectric activity. show() moves the existing content view into the
 * slider's frame and fills a drawer ListView from the top-apps request, with listener events
 * appended to one string. The main test follows the app-of-the-day gift through its delayed
 * appearance, the tab animation, closing and a store click. It then shows that a second slider
 * reuses the loaded rows without asking /topapps again.
 */
package com.renriza.customads.slider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renriza.customads.AdError;
import com.renriza.customads.AdsTestCase;
import com.renriza.customads.AppResources;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SliderAdTest extends AdsTestCase {
    private Activity activity;
    private TextView content;
    /**
     * Each listener call appends a word and a space, so the order of events compares as one
     * string.
     */
    private String events = "";

    private SliderListener listener = new SliderListener() {
        @Override
        public void onLoaded() {
            events += "loaded ";
        }

        @Override
        public void onError(AdError e) {
            events += "error ";
        }

        @Override
        public void onAppOpened() {
            events += "opened ";
        }
    };

    @Before
    public void setUpActivity() throws Exception {
        // The loaded list and the shake are kept for the whole process; each test starts anew.
        for (String name : new String[] {"items", "shakeShown"}) {
            Field field = SliderController.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("items") ? new ArrayList<SliderItem>() : false);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = new TextView(activity);
        activity.setContentView(content);
    }

    private ListView show() {
        SliderAd slider = new SliderAd(activity);
        slider.setListener(listener);
        slider.show();
        return (ListView) activity.findViewById(AppResources.id.customSliderAdSimpleDrawerListView);
    }

    /**
     * Passing no recycled view makes getView build a new row each time. A row without the asked id
     * gives null, and the caller's getText then throws.
     */
    private TextView row(ListView list, int position, int titleId) {
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(titleId);
    }

    @Test
    public void showsTheTopAppsAndTheGiftBesideTheContent() throws Exception {
        ListView list = show();
        FrameLayout frame = (FrameLayout) activity.findViewById(AppResources.id.customSliderAdSimpleContainerFrameLayout);
        assertSame(content, frame.getChildAt(0));
        waitFor(() -> list.getAdapter() != null);

        assertEquals("loaded ", events);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(activity.getString(AppResources.string.custom_ads_best_apps_of_today), row(list, 0, AppResources.id.customSliderAdSimpleItemSectionTitleTextView).getText().toString());
        assertEquals("Pocket Chef", row(list, 2, AppResources.id.customSliderAdSimpleItemElementTitleTextView).getText().toString());

        // Row 3's icon is expected to fail. Once its progress bar is invisible, the image must
        // hold the custom_ads_ic_action_android fallback.
        View failedIcon = list.getAdapter().getView(3, null, list);
        waitFor(() -> failedIcon.findViewById(AppResources.id.customSliderAdSimpleItemElementLogoProgressBar).getVisibility() == View.INVISIBLE);
        assertEquals(AppResources.drawable.custom_ads_ic_action_android,
                shadowOf(((android.widget.ImageView) failedIcon.findViewById(AppResources.id.customSliderAdSimpleItemElementLogoImageView)).getDrawable()).getCreatedFromResId());

        // The click fires onAppOpened and starts a market URI. Its referrer is URL-encoded, so its
        // = and & appear as %3D and %26.
        list.performItemClick(null, 1, 1);
        assertEquals("market://details?id=com.example.starnotes&referrer=utm_source%3Dcom.renriza.customads%26utm_medium%3Dcustomads%26utm_campaign%3Dtop-star-notes",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("loaded opened ", events);

        View gift = activity.findViewById(AppResources.id.customAdsGiftContainerRelativeLayout);
        View tab = activity.findViewById(AppResources.id.customSliderAdSimpleSliderTabImageButton);
        // A click listener on the gift circle marks that the app-of-the-day data has arrived and
        // the gift is wired, though the gift still starts invisible.
        waitFor(() -> activity.findViewById(AppResources.id.customAdsGiftCircleRelativeLayout).hasOnClickListeners());
        assertEquals(View.INVISIBLE, gift.getVisibility());
        // Delayed posts run only as the main looper is idled. After 10 seconds the gift shows, and
        // 5 more seconds put one animation on the slider tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, gift.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, shadowOf(tab).getAnimations().size());

        activity.findViewById(AppResources.id.customAdsGiftCloseImageView).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, gift.getVisibility());

        activity.findViewById(AppResources.id.customAdsGiftCircleRelativeLayout).performClick();
        assertEquals("market://details?id=com.example.tinytrails&referrer=utm_source%3Dcom.renriza.customads%26utm_medium%3Dcustomads%26utm_campaign%3Daotd-tiny-trails",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // The click is tracked in the background with status=clicked under the app-of-the-day ad
        // id, hence the wait.
        waitFor(() -> received("/track", "ad_id=aotd-tiny-trails", "status=clicked") != null);

        // With the log cleared and a new activity, four rows and no /topapps request show that the
        // rows come from the static items list.
        server.received.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new TextView(activity));
        assertEquals(4, show().getAdapter().getCount());
        assertNull(received("/topapps"));
    }

    @Test
    public void aFailedLoadShowsThePlaceholderRow() throws Exception {
        // A reply that is not JSON makes parsing fail, so onError fires instead of onLoaded and
        // the list holds only the empty-state row.
        serve("topapps", "not json");
        ListView list = show();
        waitFor(() -> list.getAdapter() != null);

        assertEquals("error ", events);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(activity.getString(AppResources.string.custom_ads_slider_simple_items_empty_text), row(list, 0, AppResources.id.customSliderAdSimpleItemSectionTitleTextView).getText().toString());
    }
}
