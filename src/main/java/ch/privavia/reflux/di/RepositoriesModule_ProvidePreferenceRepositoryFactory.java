/*
 * Factory that produces the PreferenceRepository: get first pulls SharedPreferences from its
 * provider, then passes them to RepositoriesModule.providePreferenceRepository and rejects a null
 * result with a NullPointerException.
 */
package ch.privavia.reflux.di;

import android.content.SharedPreferences;

import ch.privavia.reflux.domain.repository.PreferenceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidePreferenceRepositoryFactory
    implements Factory<PreferenceRepository> {
  private final RepositoriesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public RepositoriesModule_ProvidePreferenceRepositoryFactory(
      RepositoriesModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PreferenceRepository get() {
    // The preferences provider is queried on every get, so whether each call sees the same
    // preferences depends on how that provider is scoped; this factory keeps no result of its own.
    return Preconditions.checkNotNull(
        module.providePreferenceRepository(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferenceRepository> create(
      RepositoriesModule module, Provider<SharedPreferences> preferencesProvider) {
    return new RepositoriesModule_ProvidePreferenceRepositoryFactory(module, preferencesProvider);
  }
}
