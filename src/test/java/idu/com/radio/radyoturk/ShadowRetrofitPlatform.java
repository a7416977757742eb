/*
 * Robolectric shadow of Retrofit's Platform class, matched by class name because Retrofit is not
 * part of the Android SDK, that replaces only the default callback executor.
 */
package idu.com.radio.radyoturk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On a device Retrofit hands its callbacks to the main thread; it tells a device by the Dalvik VM
 * name, which the host lacks, so here it gets the main-thread executor it uses on Android. Tests
 * that use it name retrofit2 in their instrumentedPackages.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {
    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler mainThread = new Handler(Looper.getMainLooper());
        // Each callback is posted to the main looper, so it runs only when the test lets that
        // looper work through its queue.
        return mainThread::post;
    }
}
