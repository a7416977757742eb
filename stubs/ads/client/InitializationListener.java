// Stand-in for Google Mobile Ads (not served): the listener told when MobileAds initialization
// is complete.
package ads.client;

public final class InitializationListener {
    public final Initializer initializer;

    public InitializationListener(Initializer initializer) {
        this.initializer = initializer;
    }

    public void onInitializationComplete() {
        synchronized (initializer.lock) {
            initializer.initializing = false;
            initializer.initialized = true;
        }
    }
}
