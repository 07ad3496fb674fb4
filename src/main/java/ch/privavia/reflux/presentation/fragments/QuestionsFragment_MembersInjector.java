/*
 * Dagger member injector that assigns a QuestionsFragment's view model, steps listener and report
 * fields from three providers. The constructor and create only capture the providers.
 * injectMembers pulls one value from each provider on every call, in the order view model,
 * listener, report. The static inject methods set a single field the same way but skip the null
 * check.
 */
package ch.privavia.reflux.presentation.fragments;

import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.presentation.utils.ReportStepsListener;
import ch.privavia.reflux.presentation.viewmodels.QuestionsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionsFragment_MembersInjector implements MembersInjector<QuestionsFragment> {
  private final Provider<QuestionsViewModel> mViewModelProvider;

  private final Provider<ReportStepsListener> mStepsListenerProvider;

  private final Provider<Report> mReportProvider;

  /**
   * Keeps the providers unresolved; nothing is fetched until injection.
   */
  public QuestionsFragment_MembersInjector(
      Provider<QuestionsViewModel> mViewModelProvider,
      Provider<ReportStepsListener> mStepsListenerProvider,
      Provider<Report> mReportProvider) {
    this.mViewModelProvider = mViewModelProvider;
    this.mStepsListenerProvider = mStepsListenerProvider;
    this.mReportProvider = mReportProvider;
  }

  public static MembersInjector<QuestionsFragment> create(
      Provider<QuestionsViewModel> mViewModelProvider,
      Provider<ReportStepsListener> mStepsListenerProvider,
      Provider<Report> mReportProvider) {
    return new QuestionsFragment_MembersInjector(
        mViewModelProvider, mStepsListenerProvider, mReportProvider);
  }

  @Override
  public void injectMembers(QuestionsFragment instance) {
    // Rejects null up front so the failure names its cause instead of surfacing as a
    // NullPointerException on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so whether fragments share an instance depends on the
    // provider's scope.
    instance.mViewModel = mViewModelProvider.get();
    instance.mStepsListener = mStepsListenerProvider.get();
    instance.mReport = mReportProvider.get();
  }

  /**
   * Sets only mViewModel and has no null check, so a null instance throws on the field write.
   */
  public static void injectMViewModel(
      QuestionsFragment instance, Provider<QuestionsViewModel> mViewModelProvider) {
    instance.mViewModel = mViewModelProvider.get();
  }

  public static void injectMStepsListener(
      QuestionsFragment instance, Provider<ReportStepsListener> mStepsListenerProvider) {
    instance.mStepsListener = mStepsListenerProvider.get();
  }

  public static void injectMReport(QuestionsFragment instance, Provider<Report> mReportProvider) {
    instance.mReport = mReportProvider.get();
  }
}
