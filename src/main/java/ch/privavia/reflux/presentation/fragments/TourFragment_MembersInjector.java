/*
 * Injects TourFragment's pager adapter, report-date interactor and observer from Dagger providers.
 * injectMembers sets all three fields after rejecting a null fragment. Each static method sets one
 * field and leaves the others untouched, and none of them checks the fragment for null.
 */
package ch.privavia.reflux.presentation.fragments;

import ch.privavia.reflux.domain.interactors.CheckAbilityForReportDateInteractor;
import ch.privavia.reflux.presentation.adapters.TourPageAdapter;
import ch.privavia.reflux.presentation.utils.CheckAbilityForReportObserver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TourFragment_MembersInjector implements MembersInjector<TourFragment> {
  /**
   * Provides the adapter the fragment sets on its ViewPager in onCreateView.
   */
  private final Provider<TourPageAdapter> mAdapterProvider;

  /**
   * Provides the interactor the fragment subscribes on the last tour page and unsubscribes in
   * onDestroy.
   */
  private final Provider<CheckAbilityForReportDateInteractor> mCheckAbilityForReportDateInteractorProvider;

  /**
   * Provides the observer handed to that interactor, stored in the field
   * mCheckLastReportTimeObserver.
   */
  private final Provider<CheckAbilityForReportObserver> mCheckLastReportTimeObserverProvider;

  public TourFragment_MembersInjector(
      Provider<TourPageAdapter> mAdapterProvider,
      Provider<CheckAbilityForReportDateInteractor> mCheckAbilityForReportDateInteractorProvider,
      Provider<CheckAbilityForReportObserver> mCheckLastReportTimeObserverProvider) {  
    this.mAdapterProvider = mAdapterProvider;
    this.mCheckAbilityForReportDateInteractorProvider = mCheckAbilityForReportDateInteractorProvider;
    this.mCheckLastReportTimeObserverProvider = mCheckLastReportTimeObserverProvider;
  }

  public static MembersInjector<TourFragment> create(
      Provider<TourPageAdapter> mAdapterProvider,
      Provider<CheckAbilityForReportDateInteractor> mCheckAbilityForReportDateInteractorProvider,
      Provider<CheckAbilityForReportObserver> mCheckLastReportTimeObserverProvider) {  
      return new TourFragment_MembersInjector(mAdapterProvider, mCheckAbilityForReportDateInteractorProvider, mCheckLastReportTimeObserverProvider);
  }

  @Override
  public void injectMembers(TourFragment instance) {  
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is called once per injection, and the fields are filled in this order.
    instance.mAdapter = mAdapterProvider.get();
    instance.mCheckAbilityForReportDateInteractor = mCheckAbilityForReportDateInteractorProvider.get();
    instance.mCheckLastReportTimeObserver = mCheckLastReportTimeObserverProvider.get();
  }

  public static void injectMAdapter(TourFragment instance,
      Provider<TourPageAdapter> mAdapterProvider) {
    instance.mAdapter = mAdapterProvider.get();
  }

  /**
   * Sets only the interactor field, fetching a fresh value from the provider on each call.
   */
  public static void injectMCheckAbilityForReportDateInteractor(TourFragment instance,
      Provider<CheckAbilityForReportDateInteractor> mCheckAbilityForReportDateInteractorProvider) {
    instance.mCheckAbilityForReportDateInteractor = mCheckAbilityForReportDateInteractorProvider.get();
  }

  public static void injectMCheckLastReportTimeObserver(TourFragment instance,
      Provider<CheckAbilityForReportObserver> mCheckLastReportTimeObserverProvider) {
    instance.mCheckLastReportTimeObserver = mCheckLastReportTimeObserverProvider.get();
  }
}
