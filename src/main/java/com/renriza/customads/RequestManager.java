package com.renriza.customads;

import android.graphics.Bitmap;
import android.support.v4.g.f;

import com.renriza.volley.n;
import com.renriza.volley.toolbox.d;
import com.renriza.volley.toolbox.i;
import com.renriza.volley.toolbox.m;
import com.renriza.volley.toolbox.p;

import java.io.InputStream;

public class RequestManager {
    private n requestQueue;
    private i imageLoader;
    public static RequestManager instance = null;

    /**
     * AdsConfig's context must be set before the first getInstance call. The store stream and its
     * password both come from that context's resources.
     */
    private RequestManager() {
        InputStream in = AdsConfig.getContext().getResources().openRawResource(AppResources.raw.ocads_net);
        requestQueue = p.a(AdsConfig.getContext(), new d(new m(in, AdsConfig.getContext().getString(AppResources.string.custom_ads_ssl_store_pass))));
        imageLoader = new i(requestQueue, new i.b_2() {
            // The capacity is max heap / 1024 / 8. For example, a 64 MiB heap gives 67108864 /
            // 1024 / 8 = 8192.
            private f<String, Bitmap> cache = new f<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));

            @Override
            public Bitmap a(String url) {
                // Lookups use the exact URL string, so URLs that differ in any character are
                // cached separately.
                return cache.get(url);
            }

            @Override
            public void a(String url, Bitmap bmp) {
                cache.put(url, bmp);
            }
        });
    }

    public static RequestManager getInstance() {
        if (instance == null)
            instance = new RequestManager();
        return instance;
    }

    public n getRequestQueue() {
        return this.requestQueue;
    }

    public i getImageLoader() {
        return this.imageLoader;
    }
}
