/*
 * Loads one banner ad and picks how to draw it. The constructor sends the banner request, and the
 * JSON reply is parsed into an AppInfo plus a list of image sizes. An image whose height fits the
 * configured banner height goes to BannerImageView; BannerTextView is used when none fits or none
 * is listed. The container is collapsed and emptied until a view fills it, and parse errors go to
 * the listener.
 */
package com.renriza.customads.banner;

import android.app.Activity;
import android.widget.LinearLayout;

import com.renriza.customads.AdError;
import com.renriza.customads.AdRequest;
import com.renriza.customads.AdsConfig;
import com.renriza.customads.AdsManager;
import com.renriza.customads.AppResources;
import com.renriza.customads.banner.image.BannerImageView;
import com.renriza.customads.banner.text.BannerTextView;
import com.renriza.customads.model.AppInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerAdLoader
{
    private Activity           activity;
    private LinearLayout       container;
    private BannerListener     listener;

    public BannerAdLoader(Activity activity, LinearLayout container, BannerListener listener)
    {
        this.activity = activity;
        this.container = container;
        this.listener = listener;

        requestBanners();

        // Hide container until ad is loaded
        container.getLayoutParams().height = 0;
        // Removing the old views lets a reload, such as the one after a banner click, replace the
        // previous banner instead of stacking on it.
        container.removeAllViews();
    }

    private void requestBanners()
    {
        AdRequest.sendRequest(AdsConfig.getBannerUrl(), new AdRequest.AdResponseListener() {
            @Override
            public void onResponse(String response)
            {
                try
                {
                    JSONObject json = new JSONObject(response);
                    // Required keys: getString throws JSONException when any of these six is
                    // absent, which ends parsing and goes to the listener's onError.
                    String title = json.getString("title");
                    String marketUrl = json.getString("marketUrl");
                    String directUrl = json.getString("directUrl");
                    String imageUrl = json.getString("imageUrl");
                    String previewUrl = json.getString("previewUrl");
                    String adId = json.getString("adId");

                    ArrayList<BannerInfo> banners = new ArrayList<BannerAdLoader.BannerInfo>();

                    // Read only after the required keys, so a reply missing one of them never
                    // updates the error-reporting flag.
                    if (json.has("errorReporting"))
                    {
                        AdsManager.getInstance().setErrorReporting(json.getBoolean("errorReporting"));
                    }
                    // Optional keys default to null for the strings and to true for the two flags
                    // when absent.
                    String ctaTitle = null;
                    if (json.has("ctaTitle"))
                    {
                        ctaTitle = json.getString("ctaTitle");
                    }

                    String description = null;
                    if (json.has("description"))
                    {
                        description = json.getString("description");
                    }

                    String bannerDetailLine1 = null;
                    if (json.has("bannerDetailLine1"))
                    {
                        bannerDetailLine1 = json.getString("bannerDetailLine1");
                    }

                    String bannerDetailLine2 = null;
                    if (json.has("bannerDetailLine2"))
                    {
                        bannerDetailLine2 = json.getString("bannerDetailLine2");
                    }

                    boolean isApp = true;
                    if (json.has("isApp"))
                    {
                        isApp = json.getBoolean("isApp");
                    }

                    boolean logoHasAlpha = true;
                    if (json.has("logoHasAlpha"))
                    {
                        logoHasAlpha = json.getBoolean("logoHasAlpha");
                    }



                    // Each entry needs url, width and height; one bad entry fails the whole reply.
                    if (json.has("banners"))
                    {
                        JSONArray bannerArray = json.getJSONArray("banners");

                        for (int i = 0; i < bannerArray.length(); i++)
                        {
                            JSONObject obj = bannerArray.getJSONObject(i);
                            banners.add(new BannerInfo(obj.getString("url"), obj.getInt("width"), obj.getInt("height")));
                        }
                    }

                    final AppInfo ad = new AppInfo(adId, title, marketUrl, directUrl, imageUrl, previewUrl);

                    // The optional values are stored in AppInfo fields under other names:
                    // description as extra, ctaTitle as install text, bannerDetailLine2 as
                    // tracking url, isApp as visible and logoHasAlpha as installed.
                    ad.setExtra(description);
                    ad.setInstallText(ctaTitle);
                    // The response's imageUrl is kept as the icon url, the logo. The image url
                    // field holds the "bannerDetailLine1" value, null when that key is absent.
                    ad.setImageUrl(bannerDetailLine1);
                    ad.setTrackingUrl(bannerDetailLine2);
                    ad.setVisible(isApp);
                    ad.setInstalled(logoHasAlpha);

                    // The configured banner height comes from an integer resource; when it equals
                    // 50, a second resource gives the preferred image height, otherwise the
                    // preferred height is the same value.
                    int bannerHeight = AdsConfig.getContext().getResources().getInteger(AppResources.integer.custom_banner_ad_simple_height);
                    int expectedSimpleHeight = bannerHeight;

                    if (bannerHeight == 50)
                    {
                        expectedSimpleHeight = AdsConfig.getContext().getResources().getInteger(AppResources.integer.custom_banner_ad_simple_height_50);
                    }

                    // Two passes choose the image: first an entry matching the preferred height,
                    // then one matching the configured height. Each loop keeps the last match,
                    // e.g. heights 50, 100, 100 with preferred 100 pick the third entry.
                    if (banners.size() > 0)
                    {
                        BannerInfo customBanner = null;
                        for (BannerInfo banner : banners)
                        {
                            if (banner.height == expectedSimpleHeight)
                            {
                                customBanner = banner;
                            }
                        }

                        if (customBanner == null)
                        {
                            for (BannerInfo banner : banners)
                            {
                                if (banner.height == bannerHeight)
                                {
                                    customBanner = banner;
                                }
                            }
                        }

                        if (customBanner != null)
                        {
                            // The chosen view builds and fills the container itself; this loader
                            // keeps no reference to it.
                            new BannerImageView(activity, container, ad, customBanner, listener);
                        }
                        else
                        {
                            new BannerTextView(activity, ad, container, listener);
                        }
                    }
                    else
                    {
                        new BannerTextView(activity, ad, container, listener);
                    }
                }
                catch (JSONException e)
                {
                    // Unlike the app-of-the-day request, the error is passed only to the listener
                    // and not to ErrorReporter.
                    AdError error = new AdError("BannerRequest", "createRequest", e.getMessage());
                    listener.onError(error);
                }
            }
        });
    }

    /**
     * Holds the size and url of one banner image from the reply; the outer class reads width and
     * height directly. sizeLabel joins the two, e.g. 320 and 50 give "320x50".
     */
    public class BannerInfo
    {
        private String url;
        private int width;
        private int height;
        private String sizeLabel;

        public BannerInfo(String url, int width, int height)
        {
            this.url = url;
            this.width = width;
            this.height = height;
            this.sizeLabel = width + "x" + this.height;
        }

        public String getUrl()
        {
            return url;
        }
    }
}
