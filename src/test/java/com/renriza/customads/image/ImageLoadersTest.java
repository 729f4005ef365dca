/*
 * Loads images from the server's PNG paths by two routes. MultiImageLoader takes keyed URLs and
 * answers its callback once, with either every bitmap or the first error. ImageLoader loads one
 * URL into a Bitmap or passes an Exception. A further test sizes the bitmap cache of the Volley
 * ImageLoader that RequestManager holds.
 */
package com.renriza.customads.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.renriza.customads.AdError;
import com.renriza.customads.AdsTestCase;
import com.renriza.customads.RequestManager;
import com.renriza.customads.image.loading.MultiImageLoader;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ImageLoadersTest extends AdsTestCase {
    /**
     * Each callback appends to both lists, so index i of each belongs to the same call, and a size
     * above one reveals a repeated call.
     */
    private List<MultiImageLoader.ImageMap> results = new ArrayList<>();
    private List<AdError> errors = new ArrayList<>();

    private MultiImageLoader.MultiImageCallback callback = new MultiImageLoader.MultiImageCallback() {
        @Override
        public void onComplete(MultiImageLoader.ImageMap images, AdError error) {
            results.add(images);
            errors.add(error);
        }
    };

    @Test
    public void deliversEveryBitmapByKeyOnce() throws Exception {
        HashMap<String, String> urls = new HashMap<>();
        urls.put("banner", server.url() + "/images/banner.png");
        urls.put("logo", server.url() + "/images/logo.png");
        // A null URL must come back as a null bitmap under its key, without failing the whole
        // load.
        urls.put("none", null);
        new MultiImageLoader(urls, callback);
        waitFor(() -> !results.isEmpty());
        // Waiting a little past the first callback gives a duplicate call time to land before the
        // size check.
        settle();

        assertEquals(1, results.size());
        assertNull(errors.get(0));
        assertEquals(320, results.get(0).get("banner").getWidth());
        assertEquals(96, results.get(0).get("logo").getWidth());
        assertNull(results.get(0).get("none"));
    }

    @Test
    public void deliversTheFirstErrorOnly() throws Exception {
        HashMap<String, String> urls = new HashMap<>();
        urls.put("a", server.url() + "/images/missing-a.png");
        urls.put("b", server.url() + "/images/missing-b.png");
        new MultiImageLoader(urls, callback);
        waitFor(() -> !results.isEmpty());
        settle();

        assertEquals(1, results.size());
        // Both URLs fail, yet only one callback comes, and it carries a null map.
        assertNull(results.get(0));
        assertNotNull(errors.get(0));
    }

    @Test
    public void theImageCacheKeepsAnEighthOfTheHeapInBitmaps() throws Exception {
        // The cache is reached through Volley's private mCache field of the shared loader.
        Field field = com.android.volley.toolbox.ImageLoader.class.getDeclaredField("mCache");
        field.setAccessible(true);
        com.android.volley.toolbox.ImageLoader.ImageCache cache =
                (com.android.volley.toolbox.ImageLoader.ImageCache) field.get(RequestManager.getInstance().getImageLoader());
        // Each bitmap takes a little over half the cache's room, so the second pushes out the first.
        int side = (int) Math.sqrt(Runtime.getRuntime().maxMemory() / 8 / 2 / 4) + 1;
        cache.putBitmap("first", Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888));
        cache.putBitmap("second", Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888));

        assertNull(cache.getBitmap("first"));
        assertNotNull(cache.getBitmap("second"));
    }

    @Test
    public void glideDeliversTheBitmap() throws Exception {
        // Glide trusts the JVM's default certificates: here, the stand-in's.
        KeyStore store = KeyStore.getInstance("PKCS12");
        // Trusting the certificate file from res/raw and making it the JVM-wide default socket
        // factory lets HTTPS to the local server verify. That default stays set for any later test
        // in the same JVM.
        store.load(new FileInputStream("src/main/res/raw/ocads_net"), "customads".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());

        final Bitmap[] loaded = new Bitmap[1];
        new ImageLoader(RuntimeEnvironment.getApplication(), server.url() + "/images/logo.png", new ImageLoader.Callback() {
            @Override
            public void onLoaded(Bitmap bitmap, Exception error) {
                loaded[0] = bitmap;
            }
        });
        waitFor(() -> loaded[0] != null);

        assertEquals(96, loaded[0].getWidth());
    }

    @Test
    public void glideReportsAFailedLoad() throws Exception {
        final Exception[] failed = new Exception[1];
        new ImageLoader(RuntimeEnvironment.getApplication(), server.url() + "/images/missing.png", new ImageLoader.Callback() {
            @Override
            public void onLoaded(Bitmap bitmap, Exception error) {
                assertNull(bitmap);
                failed[0] = error;
            }
        });
        waitFor(() -> failed[0] != null);
    }
}
