/*
 * Dagger member injector that fills a ReportCompleteFragment's steps listener and view model from
 * two providers. injectMembers rejects a null instance and then calls get() on each provider,
 * listener first. The static methods assign one field each and have no null check.
 */
package ch.privavia.reflux.presentation.fragments;

import ch.privavia.reflux.presentation.utils.ReportStepsListener;
import ch.privavia.reflux.presentation.viewmodels.ReportCompleteViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportCompleteFragment_MembersInjector implements MembersInjector<ReportCompleteFragment> {
  private final Provider<ReportStepsListener> mStepsListenerProvider;

  private final Provider<ReportCompleteViewModel> mViewModelProvider;

  public ReportCompleteFragment_MembersInjector(
      Provider<ReportStepsListener> mStepsListenerProvider,
      Provider<ReportCompleteViewModel> mViewModelProvider) {
    this.mStepsListenerProvider = mStepsListenerProvider;
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<ReportCompleteFragment> create(
      Provider<ReportStepsListener> mStepsListenerProvider,
      Provider<ReportCompleteViewModel> mViewModelProvider) {
    return new ReportCompleteFragment_MembersInjector(mStepsListenerProvider, mViewModelProvider);
  }

  @Override
  public void injectMembers(ReportCompleteFragment instance) {
    // Fails with a clear message instead of a NullPointerException on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() on each injection; whether the instance is shared depends on the provider's
    // scope.
    instance.mStepsListener = mStepsListenerProvider.get();
    instance.mViewModel = mViewModelProvider.get();
  }

  public static void injectMStepsListener(
      ReportCompleteFragment instance, Provider<ReportStepsListener> mStepsListenerProvider) {
    instance.mStepsListener = mStepsListenerProvider.get();
  }

  /**
   * Sets only mViewModel; a null instance throws on the assignment.
   */
  public static void injectMViewModel(
      ReportCompleteFragment instance, Provider<ReportCompleteViewModel> mViewModelProvider) {
    instance.mViewModel = mViewModelProvider.get();
  }
}
