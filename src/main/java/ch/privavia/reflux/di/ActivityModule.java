/*
 * Dagger module that supplies the Activity it was built with wherever an activity-scoped Activity
 * is injected.
 */
package ch.privavia.reflux.di;

import android.app.Activity;

import dagger.Provides;

@dagger.Module
public class ActivityModule {

    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return mActivity;
    }
}
