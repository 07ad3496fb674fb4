/*
 * Builds a new FoodHabitsViewModel on every get() call, asking the provider for a Report each
 * time, so which Report instance is shared depends on the provider's scope; create() simply wraps
 * the constructor.
 */
package ch.privavia.reflux.presentation.viewmodels;

import ch.privavia.reflux.domain.beans.Report;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FoodHabitsViewModel_Factory implements Factory<FoodHabitsViewModel> {
  private final Provider<Report> reportProvider;

  public FoodHabitsViewModel_Factory(Provider<Report> reportProvider) {  
    this.reportProvider = reportProvider;
  }

  @Override
  public FoodHabitsViewModel get() {  
    return new FoodHabitsViewModel(reportProvider.get());
  }

  public static Factory<FoodHabitsViewModel> create(Provider<Report> reportProvider) {  
    return new FoodHabitsViewModel_Factory(reportProvider);
  }
}
