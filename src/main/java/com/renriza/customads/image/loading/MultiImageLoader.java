/*
 * Downloads a set of keyed images in parallel through the shared Volley ImageLoader and hands them
 * to one callback together. The constructor starts every load at once. Each received bitmap, or a
 * null for a null URL, is stored under its key. When the stored count equals the URL count, the
 * full map is delivered. The first failed download instead delivers a null map with an error, and
 * the finished flag blocks any later delivery, so the callback fires at most once.
 */
package com.renriza.customads.image.loading;

import android.graphics.Bitmap;

import com.renriza.customads.AdError;
import com.renriza.customads.RequestManager;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class MultiImageLoader {

    public interface MultiImageCallback {
        void onComplete(ImageMap images, AdError error);
    }

    private HashMap<String, String> urls = new HashMap<>();
    private ImageMap images = new ImageMap();
    private MultiImageCallback callback;
    /**
     * Set by the first delivery, whether success or error, after which later results are ignored.
     */
    private boolean finished = false;

    public class ImageMap {
        private HashMap<String, Bitmap> cache = new HashMap<>();

        public Bitmap get(String key) {
            return cache.get(key);
        }

        public void put(String key, Bitmap bitmap) {
            cache.put(key, bitmap);
        }

        public int size () {
            return cache.size();
        }
    }

    /**
     * Loads begin inside the constructor, so results for cached images or null URLs can arrive
     * before it returns. An empty map starts no loads and never calls back.
     */
    public MultiImageLoader(HashMap<String, String> urls, MultiImageCallback callback) {
        this.urls = urls;
        this.callback = callback;

        for (Map.Entry<String, String> entry : this.urls.entrySet()) {
            loadImage(entry.getKey(), entry.getValue());
        }
    }

    private void loadImage (final String key, String url) {
        // A null URL counts as loaded with a null bitmap, so its key is present but holds no
        // image.
        if (url == null) {
            onImageLoaded(key, null);
        } else {
            RequestManager.getInstance().getImageLoader().get(url, new ImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    onLoadError(error);
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
                    // Volley's first, immediate call can carry a null bitmap while the download is
                    // still pending. Only a call that carries a bitmap is counted.
                    if (container.getBitmap() != null) {
                        onImageLoaded(key, container.getBitmap());
                    }
                }
            });
        }
    }

    // Delivers the result once every key has an entry
    private synchronized void onImageLoaded(String key, Bitmap bitmap) {
        if (!finished) {
            images.put(key, bitmap);

            // HashMap keeps null values, so null-URL entries count toward the total. For example,
            // 3 URLs complete on the 3rd distinct key put.
            if (images.size() == urls.size()) {
                finished = true;
                deliverResult();
            }
        }
    }

    private synchronized void deliverResult() {
        callback.onComplete(images, null);
    }

    private synchronized void onLoadError(VolleyError error) {
        if (!finished) {
            finished = true;

            String message = "MultiImageLoader error";
            try {
                message = error.getMessage();
            } catch (Exception ignored) { }

            callback.onComplete(null, new AdError("MultiImageLoader", "download", message));

        }
    }
}
