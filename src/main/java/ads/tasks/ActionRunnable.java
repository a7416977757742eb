/*
 * Runs one of three deferred actions on an untyped target, and the kind code chooses which. Kind 0
 * reports a privacy-options-form loading status to a consent callback. Kind 1 clears a client
 * holder's queue service and reconnects it. Any other kind destroys an ad view's manager.
 */
package ads.tasks;

import app.adview.AdViewBase;
import app.async.ClientHolder;
import app.async.TaskQueue;
import app.client.AdClient;
import app.client.AdManager;
import app.consent.ManagerConsentCallback;
import app.log.AdLog;
import app.status.Status2;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.jh;
import com.google.android.gms.internal.consent_sdk.zzg;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target must match the kind's type or the cast throws ClassCastException. Kind 0
        // returns directly while the other branches break out.
        switch(this.kind) {
            case 0: {
                Status2 gw = new zzg("Privacy options form is being loading. Please try again later.", 3).a();
                ((ManagerConsentCallback) this.target).onResult(gw);
                return;
            }
            case 1: {
                ClientHolder holder = (ClientHolder) this.target;
                TaskQueue queue = holder.queue;
                // The queue's service reference is nulled before reconnect, so reconnect begins
                // from a queue with no service.
                queue.service = null;
                queue.reconnect();
                break;
            }
            default: {
            AdViewBase adView = (AdViewBase) this.target;
            try {
                AdClient client = adView.client;
                // getClass() only throws a NullPointerException when the view has no client; that
                // exception is not caught below.
                client.getClass();
                try {
                    AdManager manager = client.manager;
                    // A null manager means nothing is destroyed. A RemoteException from destroy is
                    // logged and not thrown, and an IllegalStateException from the whole block
                    // goes to jh with the view's context.
                    if (manager != null) {
                        manager.destroy();
                    }
                } catch (RemoteException e) {
                    AdLog.warnException("#007 Could not call remote method.", e);
                }
            } catch (IllegalStateException e) {
                jh.a(adView.getContext()).b("BaseAdView.destroy", e);
            }
            break;
            }
        }
    }
}
