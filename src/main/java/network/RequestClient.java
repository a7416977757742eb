/*
 * Answers whether the active network declares internet access, reading the answer from
 * ConnectivityManager.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Network state checks.
 */
public final class RequestClient {
    /**
     * Whether the device has a network connection that reaches the internet.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager, the device counts as offline.
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network != null ? manager.getNetworkCapabilities(network) : null;
        // No active network, or no capabilities for it, also gives false. This checks the declared
        // internet capability, not a validated connection.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
