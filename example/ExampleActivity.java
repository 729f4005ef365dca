/*
 * Shows, in one screen, every kind of ad the library offers: a banner strip, the slider with its
 * gift, a button for the subscribe dialog and a button for the full-screen ad. onCreate first
 * passes the server URL to AdsConfig, then builds a vertical layout, and only then starts the
 * banner load and the slider. The slider and the banner read the shared config, so that call has
 * to come first. The banner strip starts at zero height, and the banner code sets its height once
 * an ad has loaded.
 */
package com.renriza.customads.example;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renriza.customads.AdError;
import com.renriza.customads.AdsConfig;
import com.renriza.customads.ads.AdActivity;
import com.renriza.customads.banner.BannerAdLoader;
import com.renriza.customads.banner.BannerListener;
import com.renriza.customads.slider.SliderAd;
import com.renriza.customads.subscribe.SubscribeDialog;

/**
 * An example host app's screen: a banner on top, the slider with its gift, and buttons for the
 * subscribe dialog and the full-screen ad. The ad server's URL comes in the intent's "server" extra.
 */
public class ExampleActivity extends FragmentActivity {
    /**
     * The host's own content for AdActivity; it is public and static so the fragment manager can
     * build it again after the activity is recreated.
     */
    public static class AdFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setText("The host app's full-screen ad");
            return text;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The banner loader and slider built below take their request URLs and context from
        // AdsConfig's static fields, so this call must come before them.
        AdsConfig.init(getApplicationContext(), getIntent().getStringExtra("server"));

        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        LinearLayout banner = new LinearLayout(this);
        // The banner strip is added at zero height, so it takes no space until a banner has
        // loaded.
        screen.addView(banner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        TextView title = new TextView(this);
        title.setText("Example host app");
        screen.addView(title);
        screen.addView(button("Subscribe", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SubscribeDialog(ExampleActivity.this).show();
            }
        }));
        screen.addView(button("Full-screen ad", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AdActivity takes its fragment from this static setter, so it must be set before
                // the activity starts.
                AdActivity.setFragment(new AdFragment());
                startActivity(new Intent(ExampleActivity.this, AdActivity.class));
            }
        }));
        setContentView(screen);

        // The constructor starts the load into the strip. The listener ignores every event because
        // this screen only shows the banner.
        new BannerAdLoader(this, banner, new BannerListener() {
            public void onLoaded() {}
            public void onError(AdError error) {}
            public void onClicked() {}
        });
        new SliderAd(this).show();
    }

    /**
     * Makes a plain button with its label and click handler, so each button above is one call.
     */
    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }
}
