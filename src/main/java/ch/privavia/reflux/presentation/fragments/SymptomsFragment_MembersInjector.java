/*
 * Injects SymptomsFragment's three fields, its view model, shared Report and steps listener, from
 * Dagger providers. injectMembers fills all three together after rejecting a null fragment, while
 * each static method fills one field for callers that inject field by field.
 */
package ch.privavia.reflux.presentation.fragments;

import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.presentation.utils.ReportStepsListener;
import ch.privavia.reflux.presentation.viewmodels.SymptomsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SymptomsFragment_MembersInjector implements
    MembersInjector<SymptomsFragment> {
  private final Provider<SymptomsViewModel> mViewModelProvider;

  /**
   * Provides the Report whose symptom values decide whether the fragment shows its next item.
   */
  private final Provider<Report> mReportProvider;

  private final Provider<ReportStepsListener> mStepsListenerProvider;

  public SymptomsFragment_MembersInjector(
      Provider<SymptomsViewModel> mViewModelProvider, Provider<Report> mReportProvider,
      Provider<ReportStepsListener> mStepsListenerProvider) {  
    this.mViewModelProvider = mViewModelProvider;
    this.mReportProvider = mReportProvider;
    this.mStepsListenerProvider = mStepsListenerProvider;
  }

  public static MembersInjector<SymptomsFragment> create(
      Provider<SymptomsViewModel> mViewModelProvider, Provider<Report> mReportProvider,
      Provider<ReportStepsListener> mStepsListenerProvider) {  
      return new SymptomsFragment_MembersInjector(mViewModelProvider, mReportProvider, mStepsListenerProvider);
  }

  @Override
  public void injectMembers(SymptomsFragment instance) {  
    // Failing here means a null fragment never reaches the provider calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per call, so whether the fragment gets a new or a shared
    // instance depends on that provider.
    instance.mViewModel = mViewModelProvider.get();
    instance.mReport = mReportProvider.get();
    instance.mStepsListener = mStepsListenerProvider.get();
  }

  /**
   * No null check on instance; a null fragment fails with a NullPointerException on the field
   * write.
   */
  public static void injectMViewModel(SymptomsFragment instance,
      Provider<SymptomsViewModel> mViewModelProvider) {
    instance.mViewModel = mViewModelProvider.get();
  }

  public static void injectMReport(SymptomsFragment instance,
      Provider<Report> mReportProvider) {
    instance.mReport = mReportProvider.get();
  }

  public static void injectMStepsListener(SymptomsFragment instance,
      Provider<ReportStepsListener> mStepsListenerProvider) {
    instance.mStepsListener = mStepsListenerProvider.get();
  }
}
