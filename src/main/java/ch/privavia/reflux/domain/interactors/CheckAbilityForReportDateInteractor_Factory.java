/*
 * Dagger factory that builds CheckAbilityForReportDateInteractor. get() takes a ReportRepository
 * from its provider, passes it to the constructor, then runs the members injector on the new
 * object and returns it. create() is the static entry point that wraps both inputs in a new
 * factory.
 */
package ch.privavia.reflux.domain.interactors;

import ch.privavia.reflux.domain.repository.ReportRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CheckAbilityForReportDateInteractor_Factory implements Factory<CheckAbilityForReportDateInteractor> {
  private final MembersInjector<CheckAbilityForReportDateInteractor> checkAbilityForReportDateInteractorMembersInjector;
  private final Provider<ReportRepository> reportRepositoryProvider;

  public CheckAbilityForReportDateInteractor_Factory(MembersInjector<CheckAbilityForReportDateInteractor> checkAbilityForReportDateInteractorMembersInjector, Provider<ReportRepository> reportRepositoryProvider) {  
    this.checkAbilityForReportDateInteractorMembersInjector = checkAbilityForReportDateInteractorMembersInjector;
    this.reportRepositoryProvider = reportRepositoryProvider;
  }

  @Override
  public CheckAbilityForReportDateInteractor get() {  
    // Each call makes a new interactor and asks the provider for the repository again. Whether two
    // interactors share a repository therefore depends only on what the provider returns.
    return MembersInjectors.injectMembers(
        checkAbilityForReportDateInteractorMembersInjector, new CheckAbilityForReportDateInteractor(reportRepositoryProvider.get()));
  }

  public static Factory<CheckAbilityForReportDateInteractor> create(MembersInjector<CheckAbilityForReportDateInteractor> checkAbilityForReportDateInteractorMembersInjector, Provider<ReportRepository> reportRepositoryProvider) {  
    return new CheckAbilityForReportDateInteractor_Factory(checkAbilityForReportDateInteractorMembersInjector, reportRepositoryProvider);
  }
}
