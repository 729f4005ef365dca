package com.renriza.customads.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 *
 *   Loads an image from an url as a bitmap
 *   and hands it to a callback
 *
 */

public class ImageLoader {

    private Context context;
    private String url;
    private Callback callback;

    /**
     * The constructor starts the load itself. The callback arrives later, from Glide, not before
     * the constructor returns.
     */
    public ImageLoader(Context context, String url, Callback callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
        load();
    }

    private void load() {
        try {
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // A null bitmap produces no callback here. Glide reports a missing
                            // bitmap through onLoadFailed instead.
                            if (resource != null) {
                                if (callback != null) {
                                    callback.onLoaded(resource, null);
                                }
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            if (callback != null) {
                                callback.onLoaded(null, e);
                            }
                        }
                    });
        } catch (Exception e) {
            // This only catches exceptions thrown while the request is being built. Failures after
            // that point reach onLoadFailed instead.
            if (callback != null) {
                callback.onLoaded(null, e);
            }
        }
    }

    public interface Callback {
        void onLoaded(Bitmap bitmap, Exception error);
    }
}
