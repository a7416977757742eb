/*
 * Blurs source with options on whatever thread calls run, then posts the result to the main looper
 * for callback. EXECUTOR is one static cached pool that every task shares.
 */
package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One blur job: blurs off the main thread, then hands the result to its callback on the main thread. */
public final class BlurTask {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public final Bitmap source;
    public final BlurOptions options;
    public final BlurCallback callback;

    public BlurTask(Context context, Bitmap source, BlurOptions options, BlurCallback callback) {
        this.source = source;
        this.options = options;
        this.callback = callback;
    }

    public void run() {
        Bitmap blurred = BlurBuilder.blur(source, options);
        // The lambda holds blurred until the main thread runs it, so onBlurred never runs on the
        // worker thread.
        new Handler(Looper.getMainLooper()).post(() -> callback.onBlurred(blurred));
    }
}
