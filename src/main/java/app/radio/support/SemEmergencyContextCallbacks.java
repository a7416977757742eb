/*
 * Only onActivityDestroyed does any work; the other lifecycle callbacks are empty. On each
 * activity destruction it finds the emergency-mode manager class by name through reflection, reads
 * its static sInstance and overwrites that instance's mContext with the application, so the field
 * stops referring to an activity.
 */
package app.radio.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import idu.com.radio.radyoturk.MainApplication;

import java.lang.reflect.Field;

/**
 * Whenever an activity is destroyed, points the context held by
 * Samsung's SemEmergencyManager instance at the application.
 */

public final class SemEmergencyContextCallbacks implements Application.ActivityLifecycleCallbacks {

    public final MainApplication application;

    public SemEmergencyContextCallbacks(MainApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            Class<?> semEmergencyManagerClazz = Class.forName("com.samsung.android.emergencymode.SemEmergencyManager");
            Field sInstance = semEmergencyManagerClazz.getDeclaredField("sInstance");
            sInstance.setAccessible(true);
            // sInstance is static, hence get(null); if it holds null, the set below throws and the
            // catch absorbs it.
            Object emergencyManager = sInstance.get(null);
            Field mSemEmergencyContext = semEmergencyManagerClazz.getDeclaredField("mContext");
            mSemEmergencyContext.setAccessible(true);
            mSemEmergencyContext.set(emergencyManager, application);
        } catch (Exception e) {
            // Ignored where the class or its fields are not present.
        }
    }
}
