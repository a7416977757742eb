// Stand-in for the app-set-id SDK's local storage of the app set id (not served): the id and its
// times live in the "app_set_id_storage" preferences.
package app.appset;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class AppSetStorage {
	public static AppSetStorage instance;
	public final Context context;

	public AppSetStorage(Context context) {
		this.context = context;
	}

	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("app_set_id_storage", 0);
	}

	/**
	 * Records now as the last use of the stored id, which keeps it from expiring.
	 */
	public static void validateStorage(Context context) throws StorageException {
		if (!getPreferences(context).edit().putLong("app_set_id_last_used_time", System.currentTimeMillis()).commit()) {
			Log.e("AppSet", "Failed to store app set ID last used time for App ".concat(String.valueOf(context.getPackageName())));
			throw new StorageException("Failed to store the app set ID last used time.");
		}
	}
}
