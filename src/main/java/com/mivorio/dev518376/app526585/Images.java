package com.mivorio.dev518376.app526585;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/** Loads photos from the app's assets and keeps the loaded ones, by asset path. */
final class Images {
    private static Images instance;

    private final Resources resources;
    private final LruCache<String, BitmapDrawable> cache = new LruCache<>(32);

    private Images(Context context) {
        this.resources = context.getApplicationContext().getResources();
    }

    static synchronized Images getInstance(Context context) {
        if (instance == null) {
            instance = new Images(context);
        }
        return instance;
    }

    /**
     * Returns the photo at once when it is cached; otherwise starts the task, which loads it off
     * the main thread, and returns null.
     */
    BitmapDrawable loadDrawable(String path, ImageLoadTask task) {
        BitmapDrawable drawable = cache.get(path);
        if (drawable == null) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
        }
        return drawable;
    }

    /** Decodes the asset and caches it; null when it cannot be read. */
    BitmapDrawable decode(String path) {
        try (InputStream in = resources.getAssets().open(path)) {
            BitmapDrawable drawable = new BitmapDrawable(resources, BitmapFactory.decodeStream(in));
            cache.put(path, drawable);
            return drawable;
        } catch (IOException e) {
            return null;
        }
    }
}
