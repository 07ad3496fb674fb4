/*
 * Dagger factory for SymptomsViewModel: get builds the view model from the Report and
 * ReportStepsListener providers, then passes it through the members injector. create only stores
 * the three arguments in a new factory.
 */
package ch.privavia.reflux.presentation.viewmodels;

import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.presentation.utils.ReportStepsListener;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SymptomsViewModel_Factory implements Factory<SymptomsViewModel> {
  private final MembersInjector<SymptomsViewModel> symptomsViewModelMembersInjector;

  private final Provider<Report> reportProvider;

  private final Provider<ReportStepsListener> stepsListenerProvider;

  public SymptomsViewModel_Factory(
      MembersInjector<SymptomsViewModel> symptomsViewModelMembersInjector,
      Provider<Report> reportProvider,
      Provider<ReportStepsListener> stepsListenerProvider) {
    this.symptomsViewModelMembersInjector = symptomsViewModelMembersInjector;
    this.reportProvider = reportProvider;
    this.stepsListenerProvider = stepsListenerProvider;
  }

  @Override
  public SymptomsViewModel get() {
    // Both providers are asked on each call, so the Report passed in is whatever the report
    // provider yields at that moment. The members injector runs only after the constructor has
    // already read that report to build the title.
    return MembersInjectors.injectMembers(
        symptomsViewModelMembersInjector,
        new SymptomsViewModel(reportProvider.get(), stepsListenerProvider.get()));
  }

  public static Factory<SymptomsViewModel> create(
      MembersInjector<SymptomsViewModel> symptomsViewModelMembersInjector,
      Provider<Report> reportProvider,
      Provider<ReportStepsListener> stepsListenerProvider) {
    return new SymptomsViewModel_Factory(
        symptomsViewModelMembersInjector, reportProvider, stepsListenerProvider);
  }
}
