// Stand-in for the app-set-id SDK's AppSetIdClient (not served).
package app.appsetinfo;

import com.google.android.gms.tasks.Task;

public interface AppSetIdSource {
    Task<AppSetId> getAppSetId();
}
