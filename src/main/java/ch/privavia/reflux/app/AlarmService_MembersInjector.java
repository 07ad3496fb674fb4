/*
 * Fills AlarmService's mGetNextPushTimeInteractor from a Provider. injectMembers rejects a null
 * service with NullPointerException and then assigns provider.get(). The static
 * injectMGetNextPushTimeInteractor does the same assignment without the null check, and create
 * wraps a provider in a new injector.
 */
package ch.privavia.reflux.app;

import ch.privavia.reflux.domain.interactors.GetNextPushTimeInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmService_MembersInjector implements MembersInjector<AlarmService> {
  private final Provider<GetNextPushTimeInteractor> mGetNextPushTimeInteractorProvider;

  public AlarmService_MembersInjector(
      Provider<GetNextPushTimeInteractor> mGetNextPushTimeInteractorProvider) {
    this.mGetNextPushTimeInteractorProvider = mGetNextPushTimeInteractorProvider;
  }

  public static MembersInjector<AlarmService> create(
      Provider<GetNextPushTimeInteractor> mGetNextPushTimeInteractorProvider) {
    return new AlarmService_MembersInjector(mGetNextPushTimeInteractorProvider);
  }

  @Override
  public void injectMembers(AlarmService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called once per injection, so each service instance receives whatever the provider
    // yields at that moment.
    instance.mGetNextPushTimeInteractor = mGetNextPushTimeInteractorProvider.get();
  }

  public static void injectMGetNextPushTimeInteractor(AlarmService instance,
      Provider<GetNextPushTimeInteractor> mGetNextPushTimeInteractorProvider) {
    instance.mGetNextPushTimeInteractor = mGetNextPushTimeInteractorProvider.get();
  }
}
