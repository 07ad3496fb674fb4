/*
 * Injects the single view model field of a HowFeelingFragment from a stored provider, either
 * through injectMembers or through the static injectMViewModel.
 */
package ch.privavia.reflux.presentation.fragments;

import ch.privavia.reflux.presentation.viewmodels.HowFeelingViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HowFeelingFragment_MembersInjector
    implements MembersInjector<HowFeelingFragment> {
  private final Provider<HowFeelingViewModel> mViewModelProvider;

  public HowFeelingFragment_MembersInjector(Provider<HowFeelingViewModel> mViewModelProvider) {
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<HowFeelingFragment> create(
      Provider<HowFeelingViewModel> mViewModelProvider) {
    return new HowFeelingFragment_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(HowFeelingFragment instance) {
    // A null fragment throws here with an explicit message, before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mViewModel = mViewModelProvider.get();
  }

  /**
   * Same assignment without the null check, so a null instance throws at the field write.
   */
  public static void injectMViewModel(
      HowFeelingFragment instance, Provider<HowFeelingViewModel> mViewModelProvider) {
    instance.mViewModel = mViewModelProvider.get();
  }
}
