/*
 * Dagger factory that builds a ReportCompleteViewModel from a Context and a
 * GetRemainingDaysInteractor taken from their providers, then runs the members injector on the new
 * instance. The static create method only wraps the three arguments in a factory, and nothing is
 * built until get is called.
 */
package ch.privavia.reflux.presentation.viewmodels;

import android.content.Context;

import ch.privavia.reflux.domain.interactors.GetRemainingDaysInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ReportCompleteViewModel_Factory implements Factory<ReportCompleteViewModel> {
  private final MembersInjector<ReportCompleteViewModel> reportCompleteViewModelMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<GetRemainingDaysInteractor> getRemainingDaysInteractorProvider;

  public ReportCompleteViewModel_Factory(
      MembersInjector<ReportCompleteViewModel> reportCompleteViewModelMembersInjector,
      Provider<Context> contextProvider,
      Provider<GetRemainingDaysInteractor> getRemainingDaysInteractorProvider) {
    this.reportCompleteViewModelMembersInjector = reportCompleteViewModelMembersInjector;
    this.contextProvider = contextProvider;
    this.getRemainingDaysInteractorProvider = getRemainingDaysInteractorProvider;
  }

  @Override
  public ReportCompleteViewModel get() {
    // Each call asks both providers again and builds a fresh view model. Constructor injection
    // comes first and the members injector runs afterwards, so injected fields and methods are not
    // yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        reportCompleteViewModelMembersInjector,
        new ReportCompleteViewModel(
            contextProvider.get(), getRemainingDaysInteractorProvider.get()));
  }

  public static Factory<ReportCompleteViewModel> create(
      MembersInjector<ReportCompleteViewModel> reportCompleteViewModelMembersInjector,
      Provider<Context> contextProvider,
      Provider<GetRemainingDaysInteractor> getRemainingDaysInteractorProvider) {
    return new ReportCompleteViewModel_Factory(
        reportCompleteViewModelMembersInjector, contextProvider, getRemainingDaysInteractorProvider);
  }
}
