/*
 * Process-wide Application that records itself in a static at construction, then in onCreate sets
 * up logging, time zone data, analytics and referral libraries, builds the dependency component
 * and starts AlarmService.
 */
package ch.privavia.reflux;

import android.app.Application;

import ch.privavia.reflux.app.AlarmService;
import ch.privavia.reflux.di.ApplicationModule;

import com.flurry.android.FlurryAgent;

import io.branch.referral.Branch;

import javax.inject.Singleton;

import jonathanfinerty.once.Once;

import net.danlew.android.joda.JodaTimeAndroid;

import timber.log.Timber;

@Singleton
public class App extends Application {

    private static App sInstance;

    /**
     * Returns null until the framework has constructed the Application.
     */
    public static App get() { return sInstance; }

    private AppComponent mComponent;

    public App() {
        sInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Branch.enableDebugMode();
        Branch.getAutoInstance(this);

        JodaTimeAndroid.init(this);

        Timber.plant(new Timber.DebugTree());

        Once.initialise(this);

        // setup Flurry analytics
        FlurryAgent.setPulseEnabled(true);
        FlurryAgent.init(this, FLURRY_API_KEY);

        // Must run before AlarmService.run so anything reached through getComponent finds a built
        // component.
        mComponent = DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();

        AlarmService.run(this);
    }

    // Dependency injection
    public AppComponent getComponent() {
        return mComponent;
    }

    public static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
}
