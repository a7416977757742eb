/*
 * Packs one of several small UI, playback and messaging actions into a Runnable so it can be
 * handed to a handler or executor. The int kind picks the action in run, and the target object is
 * cast to the type that action needs. A kind paired with the wrong target therefore fails with
 * ClassCastException only when the task runs. Kind 6 is the retry that PlayerTask's throttled
 * notification update schedules for a NotificationController. Any kind without a case does
 * nothing.
 */
package app.dispatch;

import app.click.PlayerViewModel;
import app.concurrent.InlineExecutor;
import app.media.metadata.NotificationController;
import app.messaging.MessagingPreferences;
import app.messaging.MessagingSetup;
import app.messaging.ProxyRetentionListener;
import app.playback.MediaControllerHolder;
import app.rpc.RpcClient;
import app.rpc.RpcMessenger;
import app.rpc.RpcRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import app.ui.Dispatcher;

import idu.com.radio.radyoturk.alarm.AlarmActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

public final class ActivityCallback implements Runnable {
    /**
     * Selects the branch in run: kinds 0 to 6 act, and any other value falls to the empty default.
     */
    public final int kind;
    /**
     * Receiver of the action, stored as Object and cast per kind inside run.
     */
    public final Object target;

    public ActivityCallback(int i9, Object obj) {
        this.kind = i9;
        this.target = obj;
    }

    @Override
    public final void run() {
        Task pendingTask;
        int i9 = this.kind;
        Object obj = this.target;
        switch (i9) {
            case 0:
                ((PlaybackHost) obj).release();
                return;
            case 1:
                MediaControllerHolder controllerHolder = ((PlayerViewModel) obj).musicRepository;
                MediaControllerCompat mediaControllerCompat = controllerHolder.mediaController;
                if (mediaControllerCompat != null) {
                    mediaControllerCompat.getTransportControls();
                    MediaControllerCompat.TransportControls d = controllerHolder.mediaController.getTransportControls();
                    Bundle bundle = new Bundle();
                    // Repeat mode is sent as a custom action with its argument in the bundle.
                    // Nothing is sent when the holder has no media controller yet.
                    bundle.putInt("android.support.v4.media.session.action.ARGUMENT_REPEAT_MODE", 1);
                    d.sendCustomAction("android.support.v4.media.session.action.SET_REPEAT_MODE", bundle);
                    return;
                }
                return;
            case 2:
                ((AlarmActivity) obj).finish();
                return;
            case 3:
                ((Toolbar) obj).collapseActionView();
                return;
            case 4:
                ((Dispatcher.Callback) obj).run();
                return;
            case 5:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) obj;
                Context context = firebaseMessaging.c;
                MessagingSetup.init(context);
                boolean proxyRetention = firebaseMessaging.i();
                if (Build.VERSION.SDK_INT >= 29) {
                    SharedPreferences preferences = MessagingPreferences.get(context);
                    // Syncs only on API 29 and later, and only when no value is stored yet or the
                    // stored value differs from the current flag, so a request is not made on
                    // every run.
                    if (!preferences.contains("proxy_retention") || preferences.getBoolean("proxy_retention", false) != proxyRetention) {
                        RpcClient rpcClient = firebaseMessaging.d.c;
                        // Below this service version no request is made; an already failed task is
                        // used instead, so one listener line serves both branches.
                        if (rpcClient.versionChecker.getVersion() >= 241100000) {
                            Bundle bundle2 = new Bundle();
                            bundle2.putBoolean("proxy_retention", proxyRetention);
                            RpcMessenger messenger = RpcMessenger.getInstance(rpcClient.context);
                            int requestId;
                            // The counter is read and incremented under the messenger's lock, so
                            // concurrent senders never get the same request id.
                            synchronized (messenger) {
                                requestId = messenger.nextRequestId++;
                            }
                            pendingTask = messenger.send(new RpcRequest(requestId, 4, bundle2));
                        } else {
                            pendingTask = Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
                        }
                        // Only a success listener is attached, so a failed send, including the
                        // low-version case, triggers nothing further here.
                        pendingTask.addOnSuccessListener(new InlineExecutor(), new ProxyRetentionListener(context, proxyRetention));
                    }
                }
                if (firebaseMessaging.i()) {
                    firebaseMessaging.f();
                    return;
                }
                return;
            case 6:
                NotificationController notificationController = (NotificationController) obj;
                // Refreshes the notification from the controller's current metadata and playback
                // state, not from values captured when the retry was scheduled. With no media
                // controller it does nothing.
                MediaControllerCompat mediaControllerCompat2 = notificationController.mediaController;
                if (mediaControllerCompat2 != null) {
                    notificationController.postMetadataUpdate(mediaControllerCompat2.getMetadata(), notificationController.mediaController.getPlaybackState(), null);
                    return;
                }
                return;
            default:
                // A side sheet's settling step: Material's SideSheetBehavior continues settling to
                // its target state itself, so nothing is left to do here.
                return;
        }
    }
}
