/*
 * Smoke test that the app's manifest and resources are visible to Robolectric: it resolves the
 * launcher activity for the app's own package and reads the app name string. The plain Application
 * in @Config keeps the app's own application class from running during this check.
 */
package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build's manifest and resource package reach Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuildTest {

    @Test
    public void launcherIsSplashActivityAndResourcesLoad() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // get(0) throws when no launcher activity resolves, so an empty result fails the test
        // instead of passing.
        ResolveInfo info = context.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        assertEquals("idu.com.radio.radyoturk.SplashActivity", info.activityInfo.name);
        assertEquals("Internet Radio", context.getString(R.string.app_name));
    }
}
