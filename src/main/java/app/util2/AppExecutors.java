/*
 * Holds one process-wide set of executors: a cached thread pool, plus Handlers on the main looper
 * and on dedicated HandlerThreads for background and player work. Each handler, with its thread,
 * is created on the first call that needs it and reused after that. Static helpers start named
 * HandlerThreads and post runnables with an optional delay.
 */
package app.util2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import idu.com.radio.radyoturk.MainApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors
 {
	public static volatile AppExecutors instance;

	public Handler backgroundHandler;
	public ExecutorService cachedExecutor;
	public Handler workerHandler;
	public Handler metadataHandler;
	public Handler mainHandler;
	public Handler playerHandler;

    /** getInstance under the shorter name some click listeners use. */
    public static AppExecutors get()
     {
		return getInstance();
	}

    public static AppExecutors getInstance()
     {
		// Double-checked locking: because instance is volatile, a thread that reads it outside the
		// lock sees a fully built object.
		if (instance==null)
         {
			synchronized(AppExecutors.class)
			 {
				if (instance==null)
                 {
					instance=new AppExecutors();
				}
			}
		}
		return instance;
	}

	public static HandlerThread startThread(String threadName)
	 {
		// The thread name is the package name, a dot, then threadName, so "background" gives the
		// package name followed by ".background".
		final HandlerThread thread=new HandlerThread(MainApplication.packageName+"."+threadName);
		// If raising the priority fails, the failure is ignored and the thread still starts.
		try {
			thread.setPriority(Thread.MAX_PRIORITY);
		} catch(Exception ignored) {}
		thread.start();
        return thread;
	}

    public static void postDelayedOrNow(final Handler handler, final Runnable runnable
            ,final Long delayMillis)
     {
		// A null or zero delay posts at once, while a delay of 500, for example, posts after 500
		// ms.
		if (delayMillis!=null&&delayMillis!=0) handler.postDelayed(runnable,delayMillis);
		else handler.post(runnable);
	}

	/** The name some callers use for startThread. */
	public static HandlerThread createHandlerThread(String threadName)
	 {
		return startThread(threadName);
	}

	/** Another name callers use for startThread. */
	public static HandlerThread startHandlerThread(String threadName)
	 {
		return startThread(threadName);
	}

	/** The name some callers use for postDelayedOrNow. */
	public static void postDelayed(final Handler handler, final Runnable runnable
			,final Long delayMillis)
	 {
		postDelayedOrNow(handler,runnable,delayMillis);
	}

	public Handler getBackgroundHandler()
	 {
		if (backgroundHandler==null)
		 {
			HandlerThread thread=startThread("background");
			// getLooper waits until the started thread has its looper, so the Handler is bound to
			// that thread.
			backgroundHandler=new Handler(thread.getLooper());
		}
		return backgroundHandler;
	}

	public void execute(final Runnable runnable)
	 {

		try {
			if(cachedExecutor==null)
				cachedExecutor= Executors.newCachedThreadPool();

			cachedExecutor.execute(runnable);
		}
		catch (Exception e)
		{
			// If creating the pool or submitting to it throws, the runnable still runs, queued on
			// the background handler thread.
			postBackground(runnable);
		}

	}
	public Handler getMainHandler()
	 {
		if (mainHandler==null) mainHandler=new Handler(Looper.getMainLooper());
		return mainHandler;
	}

	/** getMainHandler under the names some tasks use. */
	public Handler mainHandler()
	 {
		return getMainHandler();
	}

	public Handler mainThread()
	 {
		return getMainHandler();
	}

	public Handler getHandler()
	 {
		return getMainHandler();
	}

	public void postPlayer(final Runnable runnable)
	 {
		if (this.playerHandler==null)
         {
			HandlerThread thread=startThread("playerService");
			// Player work gets its own thread, kept apart from the background queue.
			this.playerHandler=new Handler(thread.getLooper());
		}
		this.playerHandler.post(runnable);
	}

	public void postBackground(Runnable runnable)
	 {
		this.getBackgroundHandler().post(runnable);
	}

	/** Runs the runnable on the background handler thread, after those queued before it. */
	public void executeSerial(Runnable runnable)
	 {
		postBackground(runnable);
	}

	/** Drops a runnable still waiting on the background handler; one already running goes on. */
	public void cancel(Runnable runnable)
	 {
		this.getBackgroundHandler().removeCallbacks(runnable);
	}
}
