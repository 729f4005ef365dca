/*
 * Checks the privacy-policy dialog under Robolectric. After show(), the body must hold exactly one
 * link span, pointing at the policy link string, and no brace left from its text. A click on the
 * close layout must dismiss the dialog.
 */
package com.renriza.customads.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.renriza.customads.AdsTestCase;
import com.renriza.customads.AppResources;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PrivacyPolicyDialogTest extends AdsTestCase {
    @Test
    public void showsTheBodyWithATappableLinkAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity);
        dialog.show();

        TextView body = (TextView) dialog.findViewById(AppResources.id.custom_ads_policies_body_text_view);
        // Spans are read across the whole text, from 0 to length, so a second link anywhere in the
        // body would break the count of one.
        URLSpan[] links = ((Spanned) body.getText()).getSpans(0, body.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertEquals(activity.getString(AppResources.string.custom_ads_policies_link), links[0].getURL());
        // Without LinkMovementMethod the span would still be drawn, but taps on it would not open
        // the URL.
        assertTrue(body.getMovementMethod() instanceof LinkMovementMethod);
        assertFalse(body.getText().toString().contains("{"));

        dialog.findViewById(AppResources.id.custom_ads_privacy_policies_close_relative_layout).performClick();
        assertFalse(dialog.isShowing());
    }
}
