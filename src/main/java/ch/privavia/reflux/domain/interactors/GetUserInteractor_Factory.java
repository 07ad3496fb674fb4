/*
 * Builds GetUserInteractor instances for Dagger. get() takes a UserRepository from its provider,
 * constructs the interactor with it and applies the members injector to the result. Every get()
 * call yields a new interactor, and create() is a static shorthand for the constructor.
 */
package ch.privavia.reflux.domain.interactors;

import ch.privavia.reflux.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetUserInteractor_Factory implements Factory<GetUserInteractor> {
  private final MembersInjector<GetUserInteractor> getUserInteractorMembersInjector;
  private final Provider<UserRepository> userRepositoryProvider;

  public GetUserInteractor_Factory(
      MembersInjector<GetUserInteractor> getUserInteractorMembersInjector, Provider<UserRepository> userRepositoryProvider) {
    this.getUserInteractorMembersInjector = getUserInteractorMembersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetUserInteractor get() {
    // The repository is requested from the provider on each call, so whether interactors share one
    // depends on that provider.
    return MembersInjectors.injectMembers(getUserInteractorMembersInjector, new GetUserInteractor(userRepositoryProvider.get()));
  }

  public static Factory<GetUserInteractor> create(MembersInjector<GetUserInteractor> getUserInteractorMembersInjector, Provider<UserRepository> userRepositoryProvider) {
    return new GetUserInteractor_Factory(getUserInteractorMembersInjector, userRepositoryProvider);
  }
}
