/*
 * Each task goes to the post method of handler, using the SafeHandler variant in mode 0 and the
 * post of Handler itself in any other mode.
 */
package app.ads;

import android.os.Handler;

import handlers.SafeHandler;

import java.util.concurrent.Executor;

/**
 * Posts tasks to a handler.
 */
public final class HandlerExecutor implements Executor {
    public final Handler handler;
    public final int mode;

    public HandlerExecutor(Handler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                ((SafeHandler) handler).post(runnable);
                break;
            default:
                handler.post(runnable);
        }
    }
}
