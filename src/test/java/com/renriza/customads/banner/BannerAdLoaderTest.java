/*
 * Tests both banner forms in a bare activity and records listener events in order in one string.
 * The default stub gives an image banner. Its tap opens the store, records a click and loads a new
 * banner, so the listener sees loaded twice. A reply whose only banner is 728 by 90 gives the text
 * banner, with fallback strings for missing fields. A reply without adId gives an error and leaves
 * the container at zero height.
 */
package com.renriza.customads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renriza.customads.AdError;
import com.renriza.customads.AdsTestCase;
import com.renriza.customads.AppResources;
import com.renriza.customads.dialog.PrivacyPolicyDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class BannerAdLoaderTest extends AdsTestCase {
    private Activity activity;
    private LinearLayout container;
    /**
     * Events are appended with a trailing space, so "loaded clicked loaded " checks both the order
     * and the count.
     */
    private String events = "";

    private BannerListener listener = new BannerListener() {
        @Override
        public void onLoaded() {
            events += "loaded ";
        }

        @Override
        public void onError(AdError error) {
            events += "error ";
        }

        @Override
        public void onClicked() {
            events += "clicked ";
        }
    };

    @Before
    public void setUpActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new LinearLayout(activity);
        activity.setContentView(container);
    }

    /**
     * The height the banner code gives the container once a banner has loaded.
     */
    private int bannerHeight() {
        return (int) activity.getResources().getDimension(AppResources.dimen.custom_banner_ad_simple_height);
    }

    @Test
    public void showsTheImageBannerAndOpensTheStoreOnATap() throws Exception {
        new BannerAdLoader(activity, container, listener);
        waitFor(() -> events.equals("loaded ") && received("/track", "ad_id=banner-word-garden", "status=shown") != null);

        ImageView image = (ImageView) activity.findViewById(AppResources.id.customBannerAdImageView);
        // 320 is the width of the stub banner image the loader chose.
        assertEquals(320, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals(bannerHeight(), container.getLayoutParams().height);

        activity.findViewById(AppResources.id.ads_info_relative_layout).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyPolicyDialog);

        // The log is cleared so the /banner request checked below must come from the reload after
        // the tap.
        server.received.clear();
        activity.findViewById(AppResources.id.customBannerAdImageContainerRelativeLayout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example.wordgarden&referrer=utm_source%3Dcom.renriza.customads%26utm_medium%3Dcustomads%26utm_campaign%3Dbanner-word-garden",
                intent.getDataString());
        // A tap records the click and requests a new banner, and the listener gets a second
        // onLoaded from that load.
        waitFor(() -> received("/track", "ad_id=banner-word-garden", "status=clicked") != null && received("/banner") != null
                && events.equals("loaded clicked loaded "));
    }

    @Test
    public void showsTheTextBannerWhenNoBannerImageFits() throws Exception {
        // The only banner image is 728 by 90, so the text banner is used. There is no second
        // detail line or install text, so those views show their fallback strings.
        serve("banner", "{\"adId\":\"t1\",\"title\":\"Quiet Notes\",\"marketUrl\":\"com.example.quiet\",\"directUrl\":\"https://example.com/quiet\","
                + "\"imageUrl\":\"{server}/images/logo.png\",\"previewUrl\":\"p\",\"description\":\"Write in peace\",\"bannerDetailLine1\":\"Free\","
                + "\"banners\":[{\"url\":\"{server}/images/banner.png\",\"width\":728,\"height\":90}]}");
        new BannerAdLoader(activity, container, listener);
        waitFor(() -> events.equals("loaded "));

        assertEquals("Quiet Notes", text(AppResources.id.customBannerAdSimpleBlock1TitleTextView));
        assertEquals("Write in peace", text(AppResources.id.customBannerAdSimpleBlock1DescriptionTextView));
        assertEquals("Free", text(AppResources.id.customBannerAdSimpleBlock3Line1TextView));
        assertEquals(activity.getString(AppResources.string.custom_ads_banner_ad_simple_block_3_line_2), text(AppResources.id.customBannerAdSimpleBlock3Line2TextView));
        assertEquals(activity.getString(AppResources.string.custom_ads_install_text), text(AppResources.id.customBannerAdSimpleCTATextView));
        ImageView logo = (ImageView) activity.findViewById(AppResources.id.customBannerAdSimpleLogoImageView);
        // The logo comes from the reply's imageUrl, a 96 pixel wide image on the stub server.
        assertEquals(96, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());
        assertEquals(bannerHeight(), container.getLayoutParams().height);

        activity.findViewById(AppResources.id.customBannerAdSimpleContainerRelativeLayout).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("market://details?id=com.example.quiet&referrer="));
        // No looper time has passed since the tap, so the reload has not yet called onLoaded.
        assertEquals("loaded clicked ", events);
    }

    @Test
    public void badJsonGivesAnError() throws Exception {
        serve("banner", "{\"title\":\"No id\"}");
        new BannerAdLoader(activity, container, listener);
        waitFor(() -> events.equals("error "));

        // Parsing fails before any view grows, so the container stays at zero height.
        assertEquals(0, container.getLayoutParams().height);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
