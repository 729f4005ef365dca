/*
 * Checks that TopAppsLoader posts to /topapps with the app's package and maps each returned entry
 * to an AppInfo. One entry missing a required field must turn the whole load into onError with no
 * list, and the parse error must also be posted to the error report path.
 */
package com.renriza.customads.topapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.renriza.customads.AdError;
import com.renriza.customads.AdsTestCase;
import com.renriza.customads.model.AppInfo;

import java.util.ArrayList;

import org.junit.Test;

public class TopAppsLoaderTest extends AdsTestCase {
    private ArrayList<AppInfo> apps;
    private AdError error;

    private TopAppsCallback callback = new TopAppsCallback() {
        @Override
        public void onLoaded(ArrayList<AppInfo> topApps) {
            apps = topApps;
        }

        @Override
        public void onError(AdError e) {
            error = e;
        }
    };

    @Test
    public void loadsTheServedTopApps() throws Exception {
        new TopAppsLoader(callback);
        waitFor(() -> apps != null);

        assertEquals(3, apps.size());
        assertEquals("top-star-notes", apps.get(0).getTitle());
        assertEquals("Star Notes", apps.get(0).getSubtitle());
        assertEquals("com.example.starnotes", apps.get(0).getPackageName());
        assertEquals(server.url() + "/images/icon.png", apps.get(0).getIconUrl());
        assertEquals("Notes that sort themselves", apps.get(0).getExtra());
        // The third entry has no extra value, which must come back as null, so extra is optional.
        assertNull(apps.get(2).getExtra());
        assertNotNull(received("/topapps", "package=com.renriza.customads"));
    }

    @Test
    public void anEntryWithoutARequiredFieldFailsTheListAndIsReported() throws Exception {
        serve("topapps", "[{\"adId\":\"a\",\"title\":\"A\",\"marketUrl\":\"com.a\",\"directUrl\":\"https://a\"}]");
        new TopAppsLoader(callback);
        // The served entry lacks imageUrl. The wait also covers the error post to /, whose message
        // names the missing key.
        waitFor(() -> error != null && received("/", "message=No value for imageUrl") != null);

        assertNull(apps);
    }
}
