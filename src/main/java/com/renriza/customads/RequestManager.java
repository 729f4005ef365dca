/*
 * Lazily builds one shared Volley request queue, whose HTTPS connections trust the certificates in
 * a PKCS12 store read from a raw resource. It also builds an image loader on that queue, backed by
 * an in-memory LRU bitmap cache. Both take the Context from AdsConfig, so AdsConfig must already
 * hold one before the first getInstance call. AdRequest adds its POSTs to this queue.
 */
package com.renriza.customads;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class RequestManager {
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    public static RequestManager instance = null;

    private RequestManager() {
        InputStream in = AdsConfig.getContext().getResources().openRawResource(AppResources.raw.ocads_net);
        // With null as HurlStack's first argument, URLs are not rewritten; the socket factory
        // applies only to HTTPS connections.
        requestQueue = Volley.newRequestQueue(AdsConfig.getContext(), new HurlStack(null, trustingFactory(in, AdsConfig.getContext().getString(AppResources.string.custom_ads_ssl_store_pass))));
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // The capacity is max heap / 1024 / 8 kilobytes. For example, a 64 MiB heap gives
            // 67108864 / 1024 / 8 = 8192, and each bitmap counts its size in kilobytes.
            private LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String url, Bitmap bmp) {
                    // Integer division: a bitmap under 1024 bytes counts as 0, and a 200x200
                    // ARGB_8888 bitmap of 160000 bytes counts as 156.
                    return bmp.getByteCount() / 1024;
                }
            };

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bmp) {
                cache.put(url, bmp);
            }
        });
    }

    /**
     * An SSL socket factory that trusts the certificates of the PKCS12 store in the stream.
     */
    private static SSLSocketFactory trustingFactory(InputStream in, String password) {
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password.toCharArray());
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(store);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, trust.getTrustManagers(), null);
            return ssl.getSocketFactory();
        } catch (Exception e) {
            // A wrong password, an unreadable store or a missing algorithm escapes unchecked, so
            // getInstance throws, instance stays null, and a later call tries again.
            throw new IllegalStateException(e);
        }
    }

    public static RequestManager getInstance() {
        if (instance == null)
            instance = new RequestManager();
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return this.requestQueue;
    }

    public ImageLoader getImageLoader() {
        return this.imageLoader;
    }
}
