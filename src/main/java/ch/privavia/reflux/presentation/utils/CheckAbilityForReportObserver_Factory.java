/*
 * Dagger factory that builds a fresh CheckAbilityForReportObserver on every get() call, taking the
 * Activity from its provider at that moment. No instance is cached, and create() wraps a provider
 * in a new factory.
 */
package ch.privavia.reflux.presentation.utils;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckAbilityForReportObserver_Factory implements Factory<CheckAbilityForReportObserver> {
  private final Provider<Activity> activityProvider;

  public CheckAbilityForReportObserver_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public CheckAbilityForReportObserver get() {
    return new CheckAbilityForReportObserver(activityProvider.get());
  }

  public static Factory<CheckAbilityForReportObserver> create(
      Provider<Activity> activityProvider) {
    return new CheckAbilityForReportObserver_Factory(activityProvider);
  }
}
