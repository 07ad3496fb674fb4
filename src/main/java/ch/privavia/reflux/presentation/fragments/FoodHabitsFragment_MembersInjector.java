/*
 * Fills the three injected fields of a FoodHabitsFragment: the report being built, the listener
 * for report steps, and the view model. injectMembers asks each stored provider for a value and
 * assigns it, starting with the report. The static inject methods each set one field from a
 * provider passed in.
 */
package ch.privavia.reflux.presentation.fragments;

import ch.privavia.reflux.domain.beans.Report;
import ch.privavia.reflux.presentation.utils.ReportStepsListener;
import ch.privavia.reflux.presentation.viewmodels.FoodHabitsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodHabitsFragment_MembersInjector
    implements MembersInjector<FoodHabitsFragment> {
  /**
   * The report provider decides whether this fragment shares one Report with other injected
   * objects or gets its own; this class only forwards get().
   */
  private final Provider<Report> mReportProvider;

  private final Provider<ReportStepsListener> mStepsListenerProvider;

  private final Provider<FoodHabitsViewModel> mViewModelProvider;

  public FoodHabitsFragment_MembersInjector(
      Provider<Report> mReportProvider,
      Provider<ReportStepsListener> mStepsListenerProvider,
      Provider<FoodHabitsViewModel> mViewModelProvider) {
    this.mReportProvider = mReportProvider;
    this.mStepsListenerProvider = mStepsListenerProvider;
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<FoodHabitsFragment> create(
      Provider<Report> mReportProvider,
      Provider<ReportStepsListener> mStepsListenerProvider,
      Provider<FoodHabitsViewModel> mViewModelProvider) {
    return new FoodHabitsFragment_MembersInjector(
        mReportProvider, mStepsListenerProvider, mViewModelProvider);
  }

  @Override
  public void injectMembers(FoodHabitsFragment instance) {
    // A null fragment fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mReport = mReportProvider.get();
    instance.mStepsListener = mStepsListenerProvider.get();
    instance.mViewModel = mViewModelProvider.get();
  }

  /**
   * There is no null check here, so a null instance throws NullPointerException on the assignment.
   */
  public static void injectMReport(
      FoodHabitsFragment instance, Provider<Report> mReportProvider) {
    instance.mReport = mReportProvider.get();
  }

  public static void injectMStepsListener(
      FoodHabitsFragment instance, Provider<ReportStepsListener> mStepsListenerProvider) {
    instance.mStepsListener = mStepsListenerProvider.get();
  }

  public static void injectMViewModel(
      FoodHabitsFragment instance, Provider<FoodHabitsViewModel> mViewModelProvider) {
    instance.mViewModel = mViewModelProvider.get();
  }
}
