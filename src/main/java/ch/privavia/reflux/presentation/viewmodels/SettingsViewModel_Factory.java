/*
 * Dagger factory for SettingsViewModel: each get pulls a GetUserInteractor and a PutUserInteractor
 * from their providers and passes them to the constructor, with no members injection step. create
 * only wraps the two providers.
 */
package ch.privavia.reflux.presentation.viewmodels;

import ch.privavia.reflux.domain.interactors.GetUserInteractor;
import ch.privavia.reflux.domain.interactors.PutUserInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<GetUserInteractor> getUserInteractorProvider;

  private final Provider<PutUserInteractor> putUserInteractorProvider;

  public SettingsViewModel_Factory(
      Provider<GetUserInteractor> getUserInteractorProvider,
      Provider<PutUserInteractor> putUserInteractorProvider) {
    this.getUserInteractorProvider = getUserInteractorProvider;
    this.putUserInteractorProvider = putUserInteractorProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Returns a new view model on every call; whether the interactors are shared depends on the
    // providers' scoping.
    return new SettingsViewModel(getUserInteractorProvider.get(), putUserInteractorProvider.get());
  }

  public static Factory<SettingsViewModel> create(
      Provider<GetUserInteractor> getUserInteractorProvider,
      Provider<PutUserInteractor> putUserInteractorProvider) {
    return new SettingsViewModel_Factory(getUserInteractorProvider, putUserInteractorProvider);
  }
}
