/*
 * Fills SettingsFragment's two injected fields, its view model and its clear-data interactor, from
 * Dagger providers. injectMembers sets both fields in one call and rejects a null fragment, while
 * each static method sets a single field and does no null check of its own.
 */
package ch.privavia.reflux.presentation.fragments;

import ch.privavia.reflux.domain.interactors.ClearDataInteractor;
import ch.privavia.reflux.presentation.viewmodels.SettingsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements
    MembersInjector<SettingsFragment> {
  /**
   * Provides the value for SettingsFragment.mViewModel, asked for once each time a fragment is
   * injected.
   */
  private final Provider<SettingsViewModel> mViewModelProvider;

  private final Provider<ClearDataInteractor> mClearDataInteractorProvider;

  public SettingsFragment_MembersInjector(
      Provider<SettingsViewModel> mViewModelProvider,
      Provider<ClearDataInteractor> mClearDataInteractorProvider) {  
    this.mViewModelProvider = mViewModelProvider;
    this.mClearDataInteractorProvider = mClearDataInteractorProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsViewModel> mViewModelProvider,
      Provider<ClearDataInteractor> mClearDataInteractorProvider) {  
      return new SettingsFragment_MembersInjector(mViewModelProvider, mClearDataInteractorProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field takes what its provider returns at this moment, so whether fragments share an
    // instance depends on the provider's scope.
    instance.mViewModel = mViewModelProvider.get();
    instance.mClearDataInteractor = mClearDataInteractorProvider.get();
  }

  public static void injectMViewModel(SettingsFragment instance,
      Provider<SettingsViewModel> mViewModelProvider) {
    instance.mViewModel = mViewModelProvider.get();
  }

  public static void injectMClearDataInteractor(SettingsFragment instance,
      Provider<ClearDataInteractor> mClearDataInteractorProvider) {
    instance.mClearDataInteractor = mClearDataInteractorProvider.get();
  }
}
