/*
 * Caches bitmaps by key in a Hashtable of soft references, so the garbage collector can reclaim
 * them under memory pressure. Each public call first purges entries whose bitmaps were collected,
 * using the reference queue that every CacheEntry is registered with. loadBitmap tries memory,
 * then a file under handershop/head, then requests a server download and reads a bundled asset,
 * caching whatever it finds.
 */
package com.eltazo.util;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Environment;

import com.eltazo.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.ReferenceQueue;
import java.util.Hashtable;

public final class ImageCache {

    /**
     * Created lazily on the first getInstance call.
     */
    private static ImageCache instance;
    private ReferenceQueue referenceQueue;
    private Hashtable cache;

    private ImageCache() {
        this.cache = new Hashtable();
        this.referenceQueue = new ReferenceQueue();
    }

    public static ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    private void cleanQueue() {
        CacheEntry cacheEntry = null;
        // poll never blocks; the loop stops once no collected entries remain.
        while ((cacheEntry = (CacheEntry) referenceQueue.poll()) != null) {
            cache.remove(cacheEntry.key);
        }
    }

    public final Bitmap loadBitmap(String key, BaseActivity activity) {
        cleanQueue();
        Bitmap bitmap = null;
        if (this.cache.containsKey(key)) { //内存获取
            // Returns null if the bitmap was cleared but its entry was not yet purged; no fallback
            // is tried in that case.
            bitmap = (Bitmap) ((CacheEntry) cache.get(key)).get();
        }else {//从文件获取
        	File pathFile = new File(Environment.getExternalStorageDirectory(),"handershop/head");
        	bitmap = BitmapFactory.decodeFile(pathFile.getAbsolutePath() + File.separator + key);   
        	if(bitmap != null){
        		putBitmap(bitmap, key);
        	}else { //从服务器获取
				// The download result is not used in this call; the asset read below supplies this
				// call's bitmap.
				activity.app.vegetableRepo.downloadImage("http://www.shop-server.example/image/", key);
				//从assets读取
				AssetManager asset = activity.getAssets();
				try {  
					BitmapFactory.Options options=new BitmapFactory.Options();
					Rect rect=new Rect(0,0,0,0);
					options.inSampleSize = (int) Math.ceil(Math.sqrt((double) options.outWidth * options.outHeight/ 10000));
					options.inJustDecodeBounds = false;  
					options.inDither=false;
					// The device id is removed from the key, so a key made of the device id
					// followed by carrot.png opens vegetables/carrot.png.
					InputStream in = asset.open("vegetables/"+key.replace(DeviceUtils.getDeviceId(),""));
					bitmap = BitmapFactory.decodeStream(in,rect,options);
					in.close();
					putBitmap(bitmap, key);
				} catch (IOException e) {
				}  
        	}
        }
        return bitmap;
    }

    public final void putBitmap(Bitmap bitmap, String key) {
        cleanQueue();
        CacheEntry cacheEntry = new CacheEntry(this, bitmap, referenceQueue, key);
        // Hashtable.put replaces any entry already stored under this key.
        cache.put(key, cacheEntry);
    }

    public final void removeBitmap(String key) {
        cleanQueue();
        CacheEntry cacheEntry = (CacheEntry) cache.get(key);
        if (cacheEntry != null) {
        	// clear also keeps this reference from being enqueued later.
        	cacheEntry.clear();
        	cache.remove(key);
        }
    }
}
