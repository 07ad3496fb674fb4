/*
 * Dagger factory for ClearDataInteractor. get() pulls a UserRepository, a ReportRepository and
 * SharedPreferences from their providers in constructor order, builds a new interactor, runs the
 * members injector on it and returns it. create() wraps the four inputs in a new factory.
 */
package ch.privavia.reflux.domain.interactors;

import android.content.SharedPreferences;

import ch.privavia.reflux.domain.repository.ReportRepository;
import ch.privavia.reflux.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ClearDataInteractor_Factory implements Factory<ClearDataInteractor> {
  /**
   * Runs on each new instance right after construction, so anything it injects is in place only
   * once get() returns.
   */
  private final MembersInjector<ClearDataInteractor> clearDataInteractorMembersInjector;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<ReportRepository> reportRepositoryProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ClearDataInteractor_Factory(MembersInjector<ClearDataInteractor> clearDataInteractorMembersInjector, Provider<UserRepository> userRepositoryProvider, Provider<ReportRepository> reportRepositoryProvider, Provider<SharedPreferences> sharedPreferencesProvider) {  
    this.clearDataInteractorMembersInjector = clearDataInteractorMembersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ClearDataInteractor get() {  
    // The providers are asked on every call. Each interactor therefore gets whatever the providers
    // hand out at that moment, not values captured when the factory was made.
    return MembersInjectors.injectMembers(
        clearDataInteractorMembersInjector, new ClearDataInteractor(userRepositoryProvider.get(), reportRepositoryProvider.get(), sharedPreferencesProvider.get()));
  }

  public static Factory<ClearDataInteractor> create(MembersInjector<ClearDataInteractor> clearDataInteractorMembersInjector, Provider<UserRepository> userRepositoryProvider, Provider<ReportRepository> reportRepositoryProvider, Provider<SharedPreferences> sharedPreferencesProvider) {  
    return new ClearDataInteractor_Factory(clearDataInteractorMembersInjector, userRepositoryProvider, reportRepositoryProvider, sharedPreferencesProvider);
  }
}
