/*
 * Runnable that takes the action of the received broadcast intent, builds a player service intent
 * from it and starts the service, then finishes the pending broadcast result.
 */
package helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import idu.com.radio.radyoturk.service.RadioPlayerService;

/**
 * Hands a notification or widget button action to the player service, then finishes the
 * broadcast. Kind 3 is the only kind the receiver posts.
 */
public final class ActionTask implements Runnable {
    public final Intent intent;
    public final Context context;
    public final BroadcastReceiver.PendingResult pendingResult;
    public final int kind;

    public ActionTask(Intent intent, Context context, BroadcastReceiver.PendingResult pendingResult, int kind) {
        this.intent = intent;
        this.context = context;
        this.pendingResult = pendingResult;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            RadioPlayerService.startServiceCompat(context, RadioPlayerService.createIntent(context, intent.getAction()), false);
        } finally {
            // finish is in the finally block so the broadcast is released even when building or
            // starting the service throws; without it the asynchronous broadcast would stay open.
            pendingResult.finish();
        }
    }
}
