/*
 * Activity-scoped component that lists what the drawer activity and its four fragments can be
 * injected with. It takes app-wide objects from AppComponent, and the activity and listener from
 * its two modules.
 */
package ch.privavia.reflux.presentation.activities;

import android.app.Activity;

import ch.privavia.reflux.AppComponent;
import ch.privavia.reflux.di.ActivityModule;
import ch.privavia.reflux.di.ActivityScope;
import ch.privavia.reflux.di.DrawerActivityModule;
import ch.privavia.reflux.presentation.fragments.DashboardFragment;
import ch.privavia.reflux.presentation.fragments.SendReportFragment;
import ch.privavia.reflux.presentation.fragments.SettingsFragment;
import ch.privavia.reflux.presentation.fragments.TourFragment;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,
           modules = {DrawerActivityModule.class, ActivityModule.class})
public interface DrawerActivityComponent {

    void inject(DrawerActivity drawerActivity);

    void inject(SettingsFragment settingsFragment);

    void inject(TourFragment tourFragment);

    void inject(DashboardFragment dashboardFragment);

    void inject(SendReportFragment sendReportFragment);

    // Exposes the scoped listener and activity for code that reads them directly instead of
    // through injection.
    DrawerActivityListener listener();

    Activity activity();

}
