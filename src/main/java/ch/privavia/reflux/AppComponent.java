/*
 * Declares the singleton-scoped dependency graph built from the application, storage and
 * repository modules, exposing its shared objects through accessor methods plus one injection
 * entry point for AlarmService.
 */
package ch.privavia.reflux;

import android.content.Context;
import android.content.SharedPreferences;

import ch.privavia.reflux.app.AlarmService;
import ch.privavia.reflux.di.ApplicationModule;
import ch.privavia.reflux.di.RepositoriesModule;
import ch.privavia.reflux.di.StorageModule;
import ch.privavia.reflux.domain.repository.PreferenceRepository;
import ch.privavia.reflux.domain.repository.ReportRepository;
import ch.privavia.reflux.domain.repository.UserRepository;

import com.google.gson.Gson;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        ApplicationModule.class,
        StorageModule.class,
        RepositoriesModule.class
})
public interface AppComponent {

    // Fills the injectable members of an AlarmService the framework created itself.
    void inject(AlarmService service);

    // for DI and obtaining singletons
    Gson gson();

    SharedPreferences sharedPreferences();

    Context context();

    PreferenceRepository preferenceRepository();

    UserRepository userRepository();

    ReportRepository reportRepository();

}
