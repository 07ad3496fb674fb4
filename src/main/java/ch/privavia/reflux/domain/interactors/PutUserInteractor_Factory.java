/*
 * Builds PutUserInteractor instances for Dagger. get() takes a Context and a UserRepository from
 * their providers, constructs the interactor with them in that order, then runs the members
 * injector on it. Each call returns a new interactor, the injector and both providers are held in
 * final fields and reused, and create() only wraps the constructor.
 */
package ch.privavia.reflux.domain.interactors;

import android.content.Context;

import ch.privavia.reflux.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PutUserInteractor_Factory implements Factory<PutUserInteractor> {
  private final MembersInjector<PutUserInteractor> putUserInteractorMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<UserRepository> userRepositoryProvider;

  public PutUserInteractor_Factory(
      MembersInjector<PutUserInteractor> putUserInteractorMembersInjector, Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    this.putUserInteractorMembersInjector = putUserInteractorMembersInjector;
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public PutUserInteractor get() {
    // Both providers are queried again on every get() call.
    return MembersInjectors.injectMembers(putUserInteractorMembersInjector, new PutUserInteractor(contextProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<PutUserInteractor> create(MembersInjector<PutUserInteractor> putUserInteractorMembersInjector, Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    return new PutUserInteractor_Factory(putUserInteractorMembersInjector, contextProvider, userRepositoryProvider);
  }
}
