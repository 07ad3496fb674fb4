/*
 * Builds DashboardViewModel instances for Dagger. get pulls a Context, the interactor and
 * SharedPreferences from their providers and calls the @Inject constructor. It then passes the new
 * object through the members injector before returning it.
 */
package ch.privavia.reflux.presentation.viewmodels;

import android.content.Context;
import android.content.SharedPreferences;

import ch.privavia.reflux.domain.interactors.GetDashboardDataInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final MembersInjector<DashboardViewModel> dashboardViewModelMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<GetDashboardDataInteractor> interactorProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public DashboardViewModel_Factory(
      MembersInjector<DashboardViewModel> dashboardViewModelMembersInjector,
      Provider<Context> contextProvider,
      Provider<GetDashboardDataInteractor> interactorProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.dashboardViewModelMembersInjector = dashboardViewModelMembersInjector;
    this.contextProvider = contextProvider;
    this.interactorProvider = interactorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DashboardViewModel get() {
    // The providers are queried on every call, so each get constructs a new view model; whether
    // its dependencies are shared depends on how the providers are scoped.
    return MembersInjectors.injectMembers(
        dashboardViewModelMembersInjector,
        new DashboardViewModel(
            contextProvider.get(), interactorProvider.get(), preferencesProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as Factory.
   */
  public static Factory<DashboardViewModel> create(
      MembersInjector<DashboardViewModel> dashboardViewModelMembersInjector,
      Provider<Context> contextProvider,
      Provider<GetDashboardDataInteractor> interactorProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new DashboardViewModel_Factory(
        dashboardViewModelMembersInjector, contextProvider, interactorProvider, preferencesProvider);
  }
}
