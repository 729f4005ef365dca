/*
 * Checks that AdActivity shows the fragment set through setFragment inside its fragment container,
 * in a full-screen window with no title. Its info button must open the privacy dialog. Recreating
 * the activity must still leave exactly one fragment view in the container.
 */
package com.renriza.customads.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renriza.customads.AdsTestCase;
import com.renriza.customads.AppResources;
import com.renriza.customads.dialog.PrivacyPolicyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AdActivityTest extends AdsTestCase {
    /**
     * Fragments must be public and static with a no-argument constructor, or the fragment manager
     * cannot rebuild them in the recreate test.
     */
    public static class HostFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new TextView(inflater.getContext());
        }
    }

    @Test
    public void showsTheFragmentFullScreenWithAnInfoButton() {
        HostFragment fragment = new HostFragment();
        // The fragment is set before the activity is built, because the activity reads it while it
        // is created.
        AdActivity.setFragment(fragment);
        AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();

        // The fragment's view must sit directly in the library's container.
        assertEquals(AppResources.id.customAdsAdActivityFragmentContainer, ((View) fragment.getView().getParent()).getId());
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        activity.findViewById(AppResources.id.ads_info_relative_layout).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyPolicyDialog);
    }

    @Test
    public void keepsOneFragmentWhenRecreated() {
        AdActivity.setFragment(new HostFragment());
        // After recreate the fragment manager restores the fragment, so one child shows the
        // activity did not add a second copy.
        AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().recreate().get();

        ViewGroup container = (ViewGroup) activity.findViewById(AppResources.id.customAdsAdActivityFragmentContainer);
        assertEquals(1, container.getChildCount());
    }
}
