/*
 * Dagger factory for GetDashboardDataInteractor. get() builds a new interactor around the
 * ReportRepository from its provider, runs the members injector on it and returns it. create()
 * wraps both inputs in a new factory.
 */
package ch.privavia.reflux.domain.interactors;

import ch.privavia.reflux.domain.repository.ReportRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetDashboardDataInteractor_Factory implements Factory<GetDashboardDataInteractor> {
  private final MembersInjector<GetDashboardDataInteractor> getDashboardDataInteractorMembersInjector;
  private final Provider<ReportRepository> reportRepositoryProvider;

  public GetDashboardDataInteractor_Factory(MembersInjector<GetDashboardDataInteractor> getDashboardDataInteractorMembersInjector, Provider<ReportRepository> reportRepositoryProvider) {  
    this.getDashboardDataInteractorMembersInjector = getDashboardDataInteractorMembersInjector;
    this.reportRepositoryProvider = reportRepositoryProvider;
  }

  @Override
  public GetDashboardDataInteractor get() {  
    // A new instance comes back on every call, and nothing is cached here.
    return MembersInjectors.injectMembers(
        getDashboardDataInteractorMembersInjector, new GetDashboardDataInteractor(reportRepositoryProvider.get()));
  }

  public static Factory<GetDashboardDataInteractor> create(MembersInjector<GetDashboardDataInteractor> getDashboardDataInteractorMembersInjector, Provider<ReportRepository> reportRepositoryProvider) {  
    return new GetDashboardDataInteractor_Factory(getDashboardDataInteractorMembersInjector, reportRepositoryProvider);
  }
}
