// Stand-in for Firebase Messaging's proxy retention listener (not served): stores the setting
// once Play services took it.
package app.messaging;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ProxyRetentionListener implements OnSuccessListener<Object> {
    public final Context context;
    public final boolean proxyRetention;

    public ProxyRetentionListener(Context context, boolean proxyRetention) {
        this.context = context;
        this.proxyRetention = proxyRetention;
    }

    @Override
    public void onSuccess(Object result) {
        MessagingPreferences.get(context).edit().putBoolean("proxy_retention", proxyRetention).apply();
    }
}
