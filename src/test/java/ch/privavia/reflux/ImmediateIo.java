package ch.privavia.reflux;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Runs the app's background work at once on the test's thread; what it hands to the main thread
 * runs on idle().
 */
public class ImmediateIo extends ExternalResource {

    @Override
    protected void before() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @Override
    protected void after() {
        RxJavaHooks.reset();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
