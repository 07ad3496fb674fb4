/*
 * Dagger factory for GetNextPushTimeInteractor. get() takes a ReportRepository and a
 * UserRepository from their providers, passes them to the constructor in that order, runs the
 * members injector on the new object and returns it. create() is the static way to build the
 * factory from the same three inputs.
 */
package ch.privavia.reflux.domain.interactors;

import ch.privavia.reflux.domain.repository.ReportRepository;
import ch.privavia.reflux.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetNextPushTimeInteractor_Factory implements Factory<GetNextPushTimeInteractor> {
  private final MembersInjector<GetNextPushTimeInteractor> getNextPushTimeInteractorMembersInjector;
  private final Provider<ReportRepository> reportRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;

  public GetNextPushTimeInteractor_Factory(MembersInjector<GetNextPushTimeInteractor> getNextPushTimeInteractorMembersInjector, Provider<ReportRepository> reportRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {  
    this.getNextPushTimeInteractorMembersInjector = getNextPushTimeInteractorMembersInjector;
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetNextPushTimeInteractor get() {  
    // Each call builds a fresh interactor and asks both providers again. Two interactors share a
    // repository only if the providers return the same one.
    return MembersInjectors.injectMembers(
        getNextPushTimeInteractorMembersInjector, new GetNextPushTimeInteractor(reportRepositoryProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<GetNextPushTimeInteractor> create(MembersInjector<GetNextPushTimeInteractor> getNextPushTimeInteractorMembersInjector, Provider<ReportRepository> reportRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {  
    return new GetNextPushTimeInteractor_Factory(getNextPushTimeInteractorMembersInjector, reportRepositoryProvider, userRepositoryProvider);
  }
}
