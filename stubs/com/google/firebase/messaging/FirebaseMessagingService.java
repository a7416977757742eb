// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (not served): a plain Service
// with no connection to Firebase. As the library does, it takes the system's MESSAGING_EVENT
// intent of a data message on a background thread, hands the intent's data extras on as a
// RemoteMessage to onMessageReceived, and stops itself when the message is handled.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class FirebaseMessagingService extends Service {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Called for each received message; the subclass does the handling. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        executor.execute(() -> {
            String messageType = intent.getStringExtra("message_type");
            // Only data messages reach a callback in this stub; the library also calls
            // onDeletedMessages, onMessageSent, onSendError and onNewToken, which never happen
            // here.
            if ("com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())
                    && (messageType == null || "gcm".equals(messageType)) && intent.getExtras() != null) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
