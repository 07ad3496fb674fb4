/*
 * Fills the two injected fields of a DrawerActivity, the report-date interactor and the
 * last-report-time observer, from the providers it was built with. create and the constructor only
 * store the providers, and nothing is fetched until injectMembers runs. Each injectMembers call
 * asks each provider once for a value with get() and assigns the result. The static inject methods
 * each set one field from a provider passed in, for callers that inject the fields separately.
 */
package ch.privavia.reflux.presentation.activities;

import ch.privavia.reflux.domain.interactors.CheckAbilityForReportDateInteractor;
import ch.privavia.reflux.presentation.utils.CheckLastReportTimeObserver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawerActivity_MembersInjector implements MembersInjector<DrawerActivity> {
  private final Provider<CheckAbilityForReportDateInteractor> mCheckAbilityForReportDateInteractorProvider;

  private final Provider<CheckLastReportTimeObserver> mCheckLastReportTimeObserverProvider;

  public DrawerActivity_MembersInjector(
      Provider<CheckAbilityForReportDateInteractor> mCheckAbilityForReportDateInteractorProvider,
      Provider<CheckLastReportTimeObserver> mCheckLastReportTimeObserverProvider) {
    this.mCheckAbilityForReportDateInteractorProvider = mCheckAbilityForReportDateInteractorProvider;
    this.mCheckLastReportTimeObserverProvider = mCheckLastReportTimeObserverProvider;
  }

  public static MembersInjector<DrawerActivity> create(
      Provider<CheckAbilityForReportDateInteractor> mCheckAbilityForReportDateInteractorProvider,
      Provider<CheckLastReportTimeObserver> mCheckLastReportTimeObserverProvider) {
    return new DrawerActivity_MembersInjector(
        mCheckAbilityForReportDateInteractorProvider, mCheckLastReportTimeObserverProvider);
  }

  @Override
  public void injectMembers(DrawerActivity instance) {
    // A null activity fails fast here with a clear message, before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mCheckAbilityForReportDateInteractor =
        mCheckAbilityForReportDateInteractorProvider.get();
    instance.mCheckLastReportTimeObserver = mCheckLastReportTimeObserverProvider.get();
  }

  /**
   * Unlike injectMembers, there is no null check here, so a null instance throws
   * NullPointerException at the field assignment.
   */
  public static void injectMCheckAbilityForReportDateInteractor(
      DrawerActivity instance,
      Provider<CheckAbilityForReportDateInteractor>
          mCheckAbilityForReportDateInteractorProvider) {
    instance.mCheckAbilityForReportDateInteractor =
        mCheckAbilityForReportDateInteractorProvider.get();
  }

  public static void injectMCheckLastReportTimeObserver(
      DrawerActivity instance,
      Provider<CheckLastReportTimeObserver> mCheckLastReportTimeObserverProvider) {
    instance.mCheckLastReportTimeObserver = mCheckLastReportTimeObserverProvider.get();
  }
}
