/*
 * Dagger member injector that fills SendReportFragment's four injected fields from four providers:
 * the user interactor, the dashboard data interactor, the drawer activity listener and the report
 * generator. The constructor and create only capture the providers. injectMembers rejects a null
 * fragment and then calls get() on each provider in that order, so the fragment is fully wired
 * after one call. The static inject methods assign one field each from a given provider and
 * perform no null check.
 */
package ch.privavia.reflux.presentation.fragments;

import ch.privavia.reflux.domain.interactors.GetDashboardDataInteractor;
import ch.privavia.reflux.domain.interactors.GetUserInteractor;
import ch.privavia.reflux.presentation.activities.DrawerActivityListener;
import ch.privavia.reflux.presentation.utils.ReportGenerator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendReportFragment_MembersInjector implements MembersInjector<SendReportFragment> {
  /**
   * Each provider is held unresolved; values are fetched only when a fragment is injected.
   */
  private final Provider<GetUserInteractor> mGetUserInteractorProvider;

  private final Provider<GetDashboardDataInteractor> mGetDashboardDataInteractorProvider;

  private final Provider<DrawerActivityListener> mListenerProvider;

  private final Provider<ReportGenerator> mReportGeneratorProvider;

  /**
   * Parameter order must match the order used by create and by the component that calls it.
   */
  public SendReportFragment_MembersInjector(
      Provider<GetUserInteractor> mGetUserInteractorProvider,
      Provider<GetDashboardDataInteractor> mGetDashboardDataInteractorProvider,
      Provider<DrawerActivityListener> mListenerProvider,
      Provider<ReportGenerator> mReportGeneratorProvider) {
    this.mGetUserInteractorProvider = mGetUserInteractorProvider;
    this.mGetDashboardDataInteractorProvider = mGetDashboardDataInteractorProvider;
    this.mListenerProvider = mListenerProvider;
    this.mReportGeneratorProvider = mReportGeneratorProvider;
  }

  /**
   * Static factory equivalent to the constructor, with the same parameter order.
   */
  public static MembersInjector<SendReportFragment> create(
      Provider<GetUserInteractor> mGetUserInteractorProvider,
      Provider<GetDashboardDataInteractor> mGetDashboardDataInteractorProvider,
      Provider<DrawerActivityListener> mListenerProvider,
      Provider<ReportGenerator> mReportGeneratorProvider) {
    return new SendReportFragment_MembersInjector(
        mGetUserInteractorProvider,
        mGetDashboardDataInteractorProvider,
        mListenerProvider,
        mReportGeneratorProvider);
  }

  @Override
  public void injectMembers(SendReportFragment instance) {
    // Fails early with a clear message instead of a NullPointerException on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection calls get() again, so whether two fragments share an interactor depends on
    // the provider's scope.
    instance.mGetUserInteractor = mGetUserInteractorProvider.get();
    instance.mGetDashboardDataInteractor = mGetDashboardDataInteractorProvider.get();
    instance.mListener = mListenerProvider.get();
    instance.mReportGenerator = mReportGeneratorProvider.get();
  }

  /**
   * Sets only mGetUserInteractor; a null instance throws on the assignment.
   */
  public static void injectMGetUserInteractor(
      SendReportFragment instance, Provider<GetUserInteractor> mGetUserInteractorProvider) {
    instance.mGetUserInteractor = mGetUserInteractorProvider.get();
  }

  /**
   * Sets only mGetDashboardDataInteractor, with no null check.
   */
  public static void injectMGetDashboardDataInteractor(
      SendReportFragment instance,
      Provider<GetDashboardDataInteractor> mGetDashboardDataInteractorProvider) {
    instance.mGetDashboardDataInteractor = mGetDashboardDataInteractorProvider.get();
  }

  /**
   * Sets only mListener, with no null check.
   */
  public static void injectMListener(
      SendReportFragment instance, Provider<DrawerActivityListener> mListenerProvider) {
    instance.mListener = mListenerProvider.get();
  }

  /**
   * Sets only mReportGenerator, with no null check.
   */
  public static void injectMReportGenerator(
      SendReportFragment instance, Provider<ReportGenerator> mReportGeneratorProvider) {
    instance.mReportGenerator = mReportGeneratorProvider.get();
  }
}
