/*
 * Button handler with two roles chosen by kind: 0 opens the store page for a RatingDialog, and any
 * other value applies a pending language to the app. The target and context fields are untyped and
 * are cast inside each branch. Kind 0 needs a RatingDialog and an Activity. Any other kind needs a
 * PreferencesActivity and a WeakReference to an AppCompatActivity. A mismatched pair throws
 * ClassCastException when the button is clicked.
 */
package app.rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.Toast;

import idu.com.radio.radyoturk.MainApplication;
import idu.com.radio.radyoturk.PreferencesActivity;
import idu.com.radio.radyoturk.R;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

import app.util2.LocaleHelper;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.Locale;

public final class RatingActionListener implements DialogInterface.OnClickListener {
    /**
     * Branch selector; RatingSubmitListener passes 0 together with the RatingDialog and its
     * Activity.
     */
    public final int kind;
    public final Object target;
    public final Object context;


    public RatingActionListener(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.context = obj2;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                RatingDialog ratingDialog = (RatingDialog) this.target;
                Activity activity = (Activity) this.context;
                ratingDialog.getClass();
                Context applicationContext = activity.getApplicationContext();
                Uri uri = Uri.parse(ratingDialog.config.storeUrl);
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    // The intent is started from the application context, not an Activity, and
                    // Android refuses such a start without FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    applicationContext.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    // When no app can handle the link, a short toast reports the error instead of
                    // crashing; the dialog is still dismissed afterwards.
                    Toast.makeText(applicationContext, applicationContext.getText(R.string.rating_play_store_error), 0).show();
                }
                dialogInterface.dismiss();
                return;
            default:
                int requestCode = PreferencesActivity.DEFAULT_REQUEST_CODE;
                PreferencesActivity target = (PreferencesActivity) this.target;
                target.getClass();
                WeakReference<AppCompatActivity> weakReference = (WeakReference<AppCompatActivity>) this.context;
                // Both the activity and the pending language must still be present; if either has
                // been cleared, the handler returns without saving, applying or recreating
                // anything.
                if (weakReference.get() != null) {
                    if (target.pendingStringRef.get() != null) {
                        Context context = (Context) weakReference.get();
                        String language = target.pendingStringRef.get();
                        PreferencesManager manager = PreferencesManager.getInstance(context.getApplicationContext());
                        LocaleHelper.currentLocale = null;
                        manager.locale = language;
                        manager.putString("Locale", language);
                        LocaleHelper.applyPreferredLocale(context);
                        // The application's own resources are updated as well, so text loaded
                        // through the application context uses the same locale and layout
                        // direction as the activity.
                        MainApplication mainApplication = (MainApplication) weakReference.get().getApplication();
                        mainApplication.getClass();
                        Locale locale = LocaleHelper.getLocale(mainApplication.getApplicationContext());
                        Resources resources = mainApplication.getApplicationContext().getResources();
                        Configuration configuration = resources.getConfiguration();
                        configuration.locale = locale;
                        configuration.setLayoutDirection(locale);
                        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                        dialogInterface.dismiss();
                        // Recreating the activity reloads its views under the new configuration;
                        // the dialog is dismissed first, before the activity is torn down.
                        weakReference.get().recreate();
                        target.actionNeeded = new WeakReference<>(Boolean.TRUE);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
