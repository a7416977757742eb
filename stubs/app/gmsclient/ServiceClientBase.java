// Stand-in for play-services-base's GmsClient (not served): the base of a client of a Google Play
// services service; it never binds, there is no such service here.
package app.gmsclient;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.c_2;

public abstract class ServiceClientBase implements a_2.e_2 {
    public final Context context;
    public final Looper looper;
    public final int apiCode;

    /**
     * This stub drops clientConfig and both listeners, so none is ever called; GmsClient keeps the
     * settings and calls them.
     */
    public ServiceClientBase(Context context, Looper looper, int apiCode, ClientConfig clientConfig,
            c_2.a_2 connectionCallbacks, c_2.b_2 connectionFailedListener) {
        this.context = context;
        this.looper = looper;
        this.apiCode = apiCode;
    }

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public abstract IInterface createServiceInterface(IBinder binder);

    public abstract Feature[] getApiFeatures();

    public abstract boolean usesAndroidService();

    public abstract int getMinApkVersion();

    /** Api.Client.disconnect(String): it never binds, so there is no connection to drop. */
    @Override
    public void e(String reason) {
    }
}
