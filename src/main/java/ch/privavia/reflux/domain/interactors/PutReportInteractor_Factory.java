/*
 * Builds PutReportInteractor instances for Dagger. get() takes a ReportRepository and a
 * PreferenceRepository from their providers, in that order, hands both to the constructor, then
 * applies the members injector to the new object. The injector and providers are kept in final
 * fields and reused by every call. Each call returns a newly constructed interactor, and create()
 * just wraps the constructor.
 */
package ch.privavia.reflux.domain.interactors;

import ch.privavia.reflux.domain.repository.PreferenceRepository;
import ch.privavia.reflux.domain.repository.ReportRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PutReportInteractor_Factory implements Factory<PutReportInteractor> {
  private final MembersInjector<PutReportInteractor> putReportInteractorMembersInjector;
  private final Provider<ReportRepository> reportRepositoryProvider;
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public PutReportInteractor_Factory(
      MembersInjector<PutReportInteractor> putReportInteractorMembersInjector, Provider<ReportRepository> reportRepositoryProvider, Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.putReportInteractorMembersInjector = putReportInteractorMembersInjector;
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public PutReportInteractor get() {
    // Argument order matters: the constructor takes the report repository first, then the
    // preference repository.
    return MembersInjectors.injectMembers(putReportInteractorMembersInjector, new PutReportInteractor(reportRepositoryProvider.get(), preferenceRepositoryProvider.get()));
  }

  public static Factory<PutReportInteractor> create(MembersInjector<PutReportInteractor> putReportInteractorMembersInjector, Provider<ReportRepository> reportRepositoryProvider, Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new PutReportInteractor_Factory(putReportInteractorMembersInjector, reportRepositoryProvider, preferenceRepositoryProvider);
  }
}
