/*
 * Loads pictures from URLs off the main thread and sets them into ImageViews, keeping every
 * decoded bitmap in a map that all instances share. displayImage tags the view with the URL and
 * answers from the map at once when it can. Otherwise it clears the view and hands the download to
 * a pool of three threads. The decoded bitmap is cached, then posted back to the main looper,
 * where it is set only if the view's tag still equals that URL.
 */
package core.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads channel and category images in the background, keeps them in memory and sets them
 * into their ImageView (the view's last asked URL wins when rows are recycled).
 */
public class ImageLoader {

    /**
     * Static, so every ImageLoader (one per adapter) hits the same bitmaps; the shown code only
     * adds entries and never removes them.
     */
    private static final Map<String, Bitmap> cache = new ConcurrentHashMap<>();
    /**
     * Also static: all loaders together run at most three downloads at a time, and further
     * requests queue behind them.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
    }

    public void displayImage(final String url, final ImageView imageView) {
        // The tag is written first, even for a null URL, so a download still running for this
        // view's earlier URL finds a different tag and leaves the view alone.
        imageView.setTag(url);
        Bitmap cached = url == null ? null : cache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // Clears whatever picture a recycled row still shows while the new one loads, or for good
        // when there is no URL.
        imageView.setImageDrawable(null);
        if (url == null || url.isEmpty()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Spaces become %20 only for the request; the cache key stays the URL as
                    // given.
                    InputStream in = new URL(url.replace(" ", "%20")).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // Content that does not decode as an image gives null, so nothing is cached
                    // and the view stays empty.
                    if (bitmap == null) {
                        return;
                    }
                    cache.put(url, bitmap);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: a row asked for A, then for B; when A arrives the tag is B,
                            // so A is cached but not shown.
                            if (url.equals(imageView.getTag())) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception ignored) {
                    // no image: the row shows none
                }
            }
        });
    }
}
