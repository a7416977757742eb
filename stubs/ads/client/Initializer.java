// Stand-in for Google Mobile Ads (not served): the MobileAds settings singleton. Initializing
// loads no ad network; it only marks the SDK as initialized.
package ads.client;

import android.content.Context;
import android.os.RemoteException;

import ads.core.RequestConfiguration;

import java.util.ArrayList;

public final class Initializer {
    private static Initializer instance;

    public final Object lock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final Object settingManagerLock = new Object();
    public SettingManager settingManager;
    public RequestConfiguration requestConfiguration = new RequestConfiguration(-1, new ArrayList<>());

    public static synchronized Initializer getInstance() {
        if (instance == null) {
            instance = new Initializer();
        }
        return instance;
    }

    /** Creates the settings manager on first use. */
    public void ensureSettingManager(Context context) throws RemoteException {
        if (settingManager == null) {
            settingManager = new SettingManager();
        }
    }

    /** Initializes; there is no ad network to start, so it is done at once. */
    public void startInitialization(Context context) {
        // This stub finishes at once and calls the registered listener on the caller's thread; the
        // SDK starts its network adapters in the background and reports completion later.
        synchronized (lock) {
            initializing = false;
            initialized = true;
        }
        if (settingManager != null && settingManager.initListener != null) {
            settingManager.initListener.onInitializationComplete();
        }
    }

    /** The SDK's settings manager. */
    public static final class SettingManager {
        InitializationListener initListener;

        public void registerInitListener(InitializationListener listener) throws RemoteException {
            this.initListener = listener;
        }

        public void setAdapterFactory(com.google.android.gms.internal.ads.of factory) throws RemoteException {
        }
    }
}
