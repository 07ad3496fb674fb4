/*
 * Factory for UserRepository: each get pulls a UserRepositoryImpl from its provider, hands it to
 * provideUserRepository, and checks that the result is not null before returning it.
 */
package ch.privavia.reflux.di;

import ch.privavia.reflux.data.repository.UserRepositoryImpl;
import ch.privavia.reflux.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideUserRepositoryFactory
    implements Factory<UserRepository> {
  private final RepositoriesModule module;

  private final Provider<UserRepositoryImpl> repositoryProvider;

  public RepositoriesModule_ProvideUserRepositoryFactory(
      RepositoriesModule module, Provider<UserRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserRepository get() {
    // Because provideUserRepository returns its argument, a null Impl from the provider ends in
    // the NullPointerException thrown here.
    return Preconditions.checkNotNull(
        module.provideUserRepository(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create builds the same object as the constructor, typed as Factory.
   */
  public static Factory<UserRepository> create(
      RepositoriesModule module, Provider<UserRepositoryImpl> repositoryProvider) {
    return new RepositoriesModule_ProvideUserRepositoryFactory(module, repositoryProvider);
  }
}
