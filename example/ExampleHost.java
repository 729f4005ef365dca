/*
 * Runs the example screen under Robolectric against the stub ad server and advances the main
 * looper by 16 simulated seconds so the ads can load. It then prints what the banner, slider rows
 * and gift show, and draws the whole window into a PNG. NATIVE graphics mode makes Robolectric
 * draw real pixels, so the screenshot shows the actual screen. The run stops the server at the
 * end.
 */
package com.renriza.customads.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renriza.customads.AppResources;
import com.renriza.customads.stubs.AdServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs ExampleActivity under Robolectric against the stand-in ad server for 16 s of its clock,
 * then prints what the screen holds and writes a screenshot: mvn -B -q test -Pexample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleHost {
    @Test
    public void run() throws Exception {
        // The server answers from the reply files in stubs/, the same data the unit tests use.
        AdServer server = new AdServer(0, new File("stubs"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExampleActivity.class).putExtra("server", server.url());
        // setup() takes the activity through create, start and resume, so onCreate has already
        // sent its requests when this returns.
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class, intent).setup().get();
        // 1600 steps of 10 ms give 16 s of looper time. The 2 ms real sleep lets replies from
        // other threads arrive between steps.
        for (int i = 0; i < 1600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }

        // The image view exists only when an image banner was inflated, so null means no image
        // banner.
        ImageView banner = (ImageView) activity.findViewById(AppResources.id.customBannerAdImageView);
        System.out.println("banner: " + (banner == null || banner.getDrawable() == null ? "not loaded" : "image ad shown"));
        ListView list = (ListView) activity.findViewById(AppResources.id.customSliderAdSimpleDrawerListView);
        // Each row is built fresh with no view to reuse. If no adapter was set, the loop prints
        // nothing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView section = (TextView) row.findViewById(AppResources.id.customSliderAdSimpleItemSectionTitleTextView);
            TextView app = (TextView) row.findViewById(AppResources.id.customSliderAdSimpleItemElementTitleTextView);
            // A row holds either a section title or an app title, so the one that was found is
            // printed.
            System.out.println("slider row " + i + ": " + (section != null ? section : app).getText());
        }
        View gift = activity.findViewById(AppResources.id.customAdsGiftContainerRelativeLayout);
        System.out.println("gift: " + (gift.getVisibility() == View.VISIBLE ? "visible" : "hidden"));

        View screen = activity.getWindow().getDecorView();
        // The window is measured and laid out at exactly 480 by 800, so the image has the same
        // size as the bitmap below.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(shot));
        File file = new File("target/example-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
        server.stop();
    }
}
