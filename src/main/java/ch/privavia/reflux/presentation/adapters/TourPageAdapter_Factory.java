/*
 * Supplies TourPageAdapter instances: each get() builds a fresh adapter from the current activity
 * and then runs the members injector on it before returning it.
 */
package ch.privavia.reflux.presentation.adapters;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TourPageAdapter_Factory implements Factory<TourPageAdapter> {
  private final MembersInjector<TourPageAdapter> tourPageAdapterMembersInjector;

  private final Provider<Activity> activityProvider;

  public TourPageAdapter_Factory(
      MembersInjector<TourPageAdapter> tourPageAdapterMembersInjector,
      Provider<Activity> activityProvider) {
    this.tourPageAdapterMembersInjector = tourPageAdapterMembersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public TourPageAdapter get() {
    // The constructor runs first and member injection second, so the adapter's own init has
    // already used the activity before any injected fields are set.
    return MembersInjectors.injectMembers(
        tourPageAdapterMembersInjector, new TourPageAdapter(activityProvider.get()));
  }

  public static Factory<TourPageAdapter> create(
      MembersInjector<TourPageAdapter> tourPageAdapterMembersInjector,
      Provider<Activity> activityProvider) {
    return new TourPageAdapter_Factory(tourPageAdapterMembersInjector, activityProvider);
  }
}
