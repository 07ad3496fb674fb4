/*
 * Dagger module for application-wide objects: the application as Context, a Gson, and the app's
 * default SharedPreferences. @Singleton makes each provider run at most once per component, so
 * every injection of a type gets the same instance.
 */
package ch.privavia.reflux.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {

    private final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Singleton
    @Provides
    public Context provideContext() {
        return mApplication;
    }

    @Singleton
    @Provides
    public Gson provideGson() {
        // One Gson is shared through the singleton scope instead of one per user.
        return new Gson();
    }

    @Singleton
    @Provides
    public SharedPreferences provideSharedPreferences() {
        // Uses the application, not an activity, so the preferences outlive any screen.
        return PreferenceManager.getDefaultSharedPreferences(mApplication);
    }
}
