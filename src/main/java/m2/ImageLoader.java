/*
 * A singleton that loads each image on ThreadPool.execute by opening the url's stream and decoding
 * it with BitmapFactory, then uses ThreadPool.post to report success or failure through
 * BitmapCallback. load is a thin wrapper that puts the result into an ImageView. Nothing is cached
 * or resized, so every call downloads and decodes the whole image again.
 */
package m2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import com.dz.lib.utils.ALog;

import thread.ThreadPool;

/**
 * Fetches images by url (http, https or file) on the background pool and hands them over on the
 * main thread.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** Puts the url's image into view; an empty url or a failed fetch leaves the view as it is. */
    public void load(Context context, final ImageView view, String url) {
        loadBitmap(context, url, new BitmapCallback() {
            @Override
            public void downloadSuccess(Bitmap bitmap) {
                // Runs on the main thread, because loadBitmap posts its result there, so touching
                // the view is allowed.
                view.setImageBitmap(bitmap);
            }

            @Override
            public void downloadFailed() {
            }
        }, false);
    }

    /**
     * Decodes the url's image and reports it, or the failure, to callback on the main thread.
     * Every caller passes false for the last flag, which changes nothing here.
     */
    public void loadBitmap(Context context, final String url, final BitmapCallback callback, boolean flag) {
        if (TextUtils.isEmpty(url)) {
            // An empty url fails at once, on the calling thread and before the pool is used, not
            // through post.
            callback.downloadFailed();
            return;
        }
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // URL.openStream handles whatever schemes URL supports; try-with-resources closes
                // the stream even when decoding throws.
                try (InputStream in = new URL(url).openStream()) {
                    // decodeStream returns null for data it cannot decode, which is then reported
                    // as a failure just like an exception.
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                }
                // Copied into a final local so that the posted Runnable can capture it.
                final Bitmap result = bitmap;
                ThreadPool.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.downloadSuccess(result);
                        } else {
                            callback.downloadFailed();
                        }
                    }
                });
            }
        });
    }

    public interface BitmapCallback {
        void downloadSuccess(Bitmap bitmap);

        void downloadFailed();
    }
}
