/*
 * Builds GetRemainingDaysInteractor instances for Dagger. Each get() takes a
 * GetDashboardDataInteractor from its provider, passes it to the constructor, then runs the
 * members injector on the new object before returning it. The injector and provider are fixed at
 * construction and shared by every get() call, while each call constructs a fresh interactor.
 */
package ch.privavia.reflux.domain.interactors;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetRemainingDaysInteractor_Factory implements Factory<GetRemainingDaysInteractor> {
  private final MembersInjector<GetRemainingDaysInteractor> getRemainingDaysInteractorMembersInjector;
  private final Provider<GetDashboardDataInteractor> getDashboardDataInteractorProvider;

  public GetRemainingDaysInteractor_Factory(
      MembersInjector<GetRemainingDaysInteractor> getRemainingDaysInteractorMembersInjector, Provider<GetDashboardDataInteractor> getDashboardDataInteractorProvider) {
    this.getRemainingDaysInteractorMembersInjector = getRemainingDaysInteractorMembersInjector;
    this.getDashboardDataInteractorProvider = getDashboardDataInteractorProvider;
  }

  @Override
  public GetRemainingDaysInteractor get() {
    // injectMembers returns the instance it was given, so the constructor argument is resolved
    // first and field injection comes after.
    return MembersInjectors.injectMembers(getRemainingDaysInteractorMembersInjector, new GetRemainingDaysInteractor(getDashboardDataInteractorProvider.get()));
  }

  public static Factory<GetRemainingDaysInteractor> create(MembersInjector<GetRemainingDaysInteractor> getRemainingDaysInteractorMembersInjector, Provider<GetDashboardDataInteractor> getDashboardDataInteractorProvider) {
    return new GetRemainingDaysInteractor_Factory(getRemainingDaysInteractorMembersInjector, getDashboardDataInteractorProvider);
  }
}
