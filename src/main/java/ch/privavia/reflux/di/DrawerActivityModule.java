/*
 * Hands out the listener given to its constructor; the ActivityScope mark on provideListener lets
 * a component carrying that scope keep a single result.
 */
package ch.privavia.reflux.di;

import ch.privavia.reflux.presentation.activities.DrawerActivityListener;

import dagger.Provides;

@dagger.Module
public class DrawerActivityModule {

    private DrawerActivityListener mListener;

    public DrawerActivityModule(DrawerActivityListener listener) {
        this.mListener = listener;
    }

    @Provides
    @ActivityScope
    public DrawerActivityListener provideListener() {
        return mListener;
    }
}
