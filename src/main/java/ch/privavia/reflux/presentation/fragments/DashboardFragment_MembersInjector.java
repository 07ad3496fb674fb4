/*
 * Fills the four injected fields of a DashboardFragment: its view model, the report-date
 * interactor, the last-report-time observer and the drawer activity listener. The constructor and
 * create only keep the providers. Each injectMembers call asks every provider for a value with
 * get() and writes it into the matching field, in the order view model, interactor, observer,
 * listener. The four static inject methods each set a single field from a provider passed in, so a
 * caller can inject the fields one at a time.
 */
package ch.privavia.reflux.presentation.fragments;

import ch.privavia.reflux.domain.interactors.CheckAbilityForReportDateInteractor;
import ch.privavia.reflux.presentation.activities.DrawerActivityListener;
import ch.privavia.reflux.presentation.utils.CheckLastReportTimeObserver;
import ch.privavia.reflux.presentation.viewmodels.DashboardViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
  /**
   * One provider per injected field. The provider, not this class, decides whether get() returns a
   * shared object or a new one.
   */
  private final Provider<DashboardViewModel> mViewModelProvider;

  private final Provider<CheckAbilityForReportDateInteractor>
      mCheckAbilityForReportDateInteractorProvider;

  private final Provider<CheckLastReportTimeObserver> mObserverProvider;

  private final Provider<DrawerActivityListener> mListenerProvider;

  public DashboardFragment_MembersInjector(
      Provider<DashboardViewModel> mViewModelProvider,
      Provider<CheckAbilityForReportDateInteractor> mCheckAbilityForReportDateInteractorProvider,
      Provider<CheckLastReportTimeObserver> mObserverProvider,
      Provider<DrawerActivityListener> mListenerProvider) {
    this.mViewModelProvider = mViewModelProvider;
    this.mCheckAbilityForReportDateInteractorProvider = mCheckAbilityForReportDateInteractorProvider;
    this.mObserverProvider = mObserverProvider;
    this.mListenerProvider = mListenerProvider;
  }

  public static MembersInjector<DashboardFragment> create(
      Provider<DashboardViewModel> mViewModelProvider,
      Provider<CheckAbilityForReportDateInteractor> mCheckAbilityForReportDateInteractorProvider,
      Provider<CheckLastReportTimeObserver> mObserverProvider,
      Provider<DrawerActivityListener> mListenerProvider) {
    return new DashboardFragment_MembersInjector(
        mViewModelProvider,
        mCheckAbilityForReportDateInteractorProvider,
        mObserverProvider,
        mListenerProvider);
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    // Rejects a null fragment before any provider is touched, so a failed injection makes no get()
    // calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mViewModel = mViewModelProvider.get();
    instance.mCheckAbilityForReportDateInteractor =
        mCheckAbilityForReportDateInteractorProvider.get();
    instance.mObserver = mObserverProvider.get();
    instance.mListener = mListenerProvider.get();
  }

  /**
   * Skips the null check that injectMembers has, so a null instance fails with
   * NullPointerException at the field write.
   */
  public static void injectMViewModel(
      DashboardFragment instance, Provider<DashboardViewModel> mViewModelProvider) {
    instance.mViewModel = mViewModelProvider.get();
  }

  public static void injectMCheckAbilityForReportDateInteractor(
      DashboardFragment instance,
      Provider<CheckAbilityForReportDateInteractor>
          mCheckAbilityForReportDateInteractorProvider) {
    instance.mCheckAbilityForReportDateInteractor =
        mCheckAbilityForReportDateInteractorProvider.get();
  }

  public static void injectMObserver(
      DashboardFragment instance, Provider<CheckLastReportTimeObserver> mObserverProvider) {
    instance.mObserver = mObserverProvider.get();
  }

  public static void injectMListener(
      DashboardFragment instance, Provider<DrawerActivityListener> mListenerProvider) {
    instance.mListener = mListenerProvider.get();
  }
}
