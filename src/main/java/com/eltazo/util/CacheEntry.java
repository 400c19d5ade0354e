/*
 * A soft reference to a cached bitmap, registered with the cache's queue and carrying its key, so
 * ImageCache can drop the entry once the bitmap is collected.
 */
package com.eltazo.util;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

final class CacheEntry extends SoftReference {

    public CacheEntry(ImageCache imagecache, Bitmap bitmap, ReferenceQueue referencequeue, String key) {
        super(bitmap, referencequeue);
        this.key = "-1";
        imageCache = imagecache;
        this.key = key;
    }

    ImageCache imageCache;
    String key;
}
