/*
 * Checks under Robolectric that the app starts as the manifest's launch intent would start it. The
 * application has its component, the launcher activity reaches RESUMED, and its dashboard fragment
 * has a view while the action bar shows the dashboard title.
 */
package ch.privavia.reflux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import ch.privavia.reflux.presentation.fragments.DashboardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theAppStartsOnTheDashboard() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertNotNull(app.getComponent());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the manifest's launch intent, so the test does not name
        // the launcher itself.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(launcher, launch)
                .setup().get();
        // Runs what setup posted to the main thread before the checks read the screen.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        // A wrong tag gives null here, and the view check below then throws.
        DashboardFragment dashboard = (DashboardFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(DashboardFragment.class.getCanonicalName());
        assertNotNull(dashboard.getView());
        assertEquals(app.getString(R.string.MENU_DASHBOARD), activity.getSupportActionBar().getTitle());
    }
}
