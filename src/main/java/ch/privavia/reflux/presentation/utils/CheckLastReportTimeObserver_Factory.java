package ch.privavia.reflux.presentation.utils;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that creates a new CheckLastReportTimeObserver on each get() call from the
 * Activity its provider supplies. Nothing is cached, so every caller gets its own report time;
 * create() wraps a provider in a new factory.
 */
public final class CheckLastReportTimeObserver_Factory implements Factory<CheckLastReportTimeObserver> {
  private final Provider<Activity> activityProvider;

  public CheckLastReportTimeObserver_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public CheckLastReportTimeObserver get() {
    return new CheckLastReportTimeObserver(activityProvider.get());
  }

  public static Factory<CheckLastReportTimeObserver> create(
      Provider<Activity> activityProvider) {
    return new CheckLastReportTimeObserver_Factory(activityProvider);
  }
}
