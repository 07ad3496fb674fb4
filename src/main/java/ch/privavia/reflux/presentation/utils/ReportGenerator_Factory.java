/*
 * Dagger factory for ReportGenerator. Each get() call builds a new instance from the Activity and
 * SharedPreferences its two providers supply at that moment, so generators are never shared.
 * create() wraps the providers in a new factory.
 */
package ch.privavia.reflux.presentation.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportGenerator_Factory implements Factory<ReportGenerator> {
  private final Provider<Activity> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public ReportGenerator_Factory(
      Provider<Activity> contextProvider, Provider<SharedPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ReportGenerator get() {
    // Provider order matches the constructor: the activity first, then the preferences.
    return new ReportGenerator(contextProvider.get(), preferencesProvider.get());
  }

  public static Factory<ReportGenerator> create(
      Provider<Activity> contextProvider, Provider<SharedPreferences> preferencesProvider) {
    return new ReportGenerator_Factory(contextProvider, preferencesProvider);
  }
}
