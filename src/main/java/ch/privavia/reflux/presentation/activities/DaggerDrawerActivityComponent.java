/*
 * Builds and holds the object graph for the drawer screens. The Builder collects an AppComponent,
 * an ActivityModule and a DrawerActivityModule, and build() refuses to continue if any of them is
 * missing. The constructor then fills every provider in initialize, which pulls app-wide objects
 * (repositories, context, shared preferences) from the AppComponent on each get(). The activity
 * and the listener are wrapped in ScopedProvider, so one component hands out a single instance of
 * each. The inject methods only delegate to per-class members injectors that read from these
 * providers, so the order of assignments in initialize matters: each provider must be set before a
 * later factory receives it.
 */
package ch.privavia.reflux.presentation.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import ch.privavia.reflux.AppComponent;
import ch.privavia.reflux.di.ActivityModule;
import ch.privavia.reflux.di.ActivityModule_ProvideActivityFactory;
import ch.privavia.reflux.di.DrawerActivityModule;
import ch.privavia.reflux.di.DrawerActivityModule_ProvideListenerFactory;
import ch.privavia.reflux.domain.interactors.CheckAbilityForReportDateInteractor;
import ch.privavia.reflux.domain.interactors.CheckAbilityForReportDateInteractor_Factory;
import ch.privavia.reflux.domain.interactors.ClearDataInteractor;
import ch.privavia.reflux.domain.interactors.ClearDataInteractor_Factory;
import ch.privavia.reflux.domain.interactors.GetDashboardDataInteractor;
import ch.privavia.reflux.domain.interactors.GetDashboardDataInteractor_Factory;
import ch.privavia.reflux.domain.interactors.GetUserInteractor;
import ch.privavia.reflux.domain.interactors.GetUserInteractor_Factory;
import ch.privavia.reflux.domain.interactors.PutUserInteractor;
import ch.privavia.reflux.domain.interactors.PutUserInteractor_Factory;
import ch.privavia.reflux.domain.repository.ReportRepository;
import ch.privavia.reflux.domain.repository.UserRepository;
import ch.privavia.reflux.presentation.adapters.TourPageAdapter;
import ch.privavia.reflux.presentation.adapters.TourPageAdapter_Factory;
import ch.privavia.reflux.presentation.fragments.DashboardFragment;
import ch.privavia.reflux.presentation.fragments.DashboardFragment_MembersInjector;
import ch.privavia.reflux.presentation.fragments.SendReportFragment;
import ch.privavia.reflux.presentation.fragments.SendReportFragment_MembersInjector;
import ch.privavia.reflux.presentation.fragments.SettingsFragment;
import ch.privavia.reflux.presentation.fragments.SettingsFragment_MembersInjector;
import ch.privavia.reflux.presentation.fragments.TourFragment;
import ch.privavia.reflux.presentation.fragments.TourFragment_MembersInjector;
import ch.privavia.reflux.presentation.utils.CheckAbilityForReportObserver;
import ch.privavia.reflux.presentation.utils.CheckAbilityForReportObserver_Factory;
import ch.privavia.reflux.presentation.utils.CheckLastReportTimeObserver;
import ch.privavia.reflux.presentation.utils.CheckLastReportTimeObserver_Factory;
import ch.privavia.reflux.presentation.utils.ReportGenerator;
import ch.privavia.reflux.presentation.utils.ReportGenerator_Factory;
import ch.privavia.reflux.presentation.viewmodels.DashboardViewModel;
import ch.privavia.reflux.presentation.viewmodels.DashboardViewModel_Factory;
import ch.privavia.reflux.presentation.viewmodels.SettingsViewModel;
import ch.privavia.reflux.presentation.viewmodels.SettingsViewModel_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerDrawerActivityComponent implements DrawerActivityComponent {
  /**
   * Each provider and injector field is assigned exactly once, inside initialize, which runs from
   * the constructor, so all of them are set before any inject or accessor method can be called.
   */
  private Provider<ClearDataInteractor> clearDataInteractorProvider;

  /**
   * Scoped, so every injected fragment and every listener() call on this component receives the
   * same listener object.
   */
  private Provider<DrawerActivityListener> provideListenerProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<GetUserInteractor> getUserInteractorProvider;

  private Provider<DashboardViewModel> dashboardViewModelProvider;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private Provider<TourPageAdapter> tourPageAdapterProvider;

  private Provider<CheckAbilityForReportObserver> checkAbilityForReportObserverProvider;

  private MembersInjector<TourFragment> tourFragmentMembersInjector;

  private Provider<ReportGenerator> reportGeneratorProvider;

  private Provider<ReportRepository> reportRepositoryProvider;

  private Provider<PutUserInteractor> putUserInteractorProvider;

  private Provider<SettingsViewModel> settingsViewModelProvider;

  private MembersInjector<DashboardFragment> dashboardFragmentMembersInjector;

  private Provider<CheckAbilityForReportDateInteractor>
      checkAbilityForReportDateInteractorProvider;

  private Provider<GetDashboardDataInteractor> getDashboardDataInteractorProvider;

  private MembersInjector<DrawerActivity> drawerActivityMembersInjector;

  private Provider<Context> contextProvider;

  private Provider<CheckLastReportTimeObserver> checkLastReportTimeObserverProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Scoped, so every consumer built by this component shares one Activity from the ActivityModule.
   */
  private Provider<Activity> provideActivityProvider;

  private MembersInjector<SendReportFragment> sendReportFragmentMembersInjector;

  /**
   * Private: the only way in is Builder.build(), which has already checked that all three inputs
   * are non-null.
   */
  private DaggerDrawerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The anonymous Factory copies builder.appComponent when initialize runs. Each get() then asks
    // the AppComponent again and caches nothing here, and checkNotNull throws NullPointerException
    // with the given message if the AppComponent returns null.
    this.reportRepositoryProvider =
        new Factory<ReportRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ReportRepository get() {
            return Preconditions.checkNotNull(
                appComponent.reportRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The noOp members injector means the interactor gets only its constructor argument (the
    // report repository) and no field injection afterwards.
    this.checkAbilityForReportDateInteractorProvider =
        CheckAbilityForReportDateInteractor_Factory.create(
            MembersInjectors.<CheckAbilityForReportDateInteractor>noOp(),
            reportRepositoryProvider);

    // ScopedProvider keeps the first Activity the module factory returns and hands out that same
    // object afterwards.
    this.provideActivityProvider =
        ScopedProvider.create(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    this.checkLastReportTimeObserverProvider =
        CheckLastReportTimeObserver_Factory.create(provideActivityProvider);

    // Captures the date-check interactor provider and the last-report-time observer provider, so
    // both must already be assigned above this statement.
    this.drawerActivityMembersInjector =
        DrawerActivity_MembersInjector.create(
            checkAbilityForReportDateInteractorProvider, checkLastReportTimeObserverProvider);

    // Same lazy pattern as the report repository: each get() goes back to the AppComponent and
    // rejects a null result.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getUserInteractorProvider =
        GetUserInteractor_Factory.create(
            MembersInjectors.<GetUserInteractor>noOp(), userRepositoryProvider);

    // Context comes from the AppComponent with the same null check, not from the scoped Activity.
    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.context(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // PutUserInteractor is built from the app Context together with the user repository.
    this.putUserInteractorProvider =
        PutUserInteractor_Factory.create(
            MembersInjectors.<PutUserInteractor>noOp(), contextProvider, userRepositoryProvider);

    this.settingsViewModelProvider =
        SettingsViewModel_Factory.create(getUserInteractorProvider, putUserInteractorProvider);

    // Shared preferences are fetched from the AppComponent on each get(), with the same null
    // rejection.
    this.sharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            return Preconditions.checkNotNull(
                appComponent.sharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // ClearDataInteractor receives both repositories plus shared preferences, which together cover
    // every data source the settings screen can clear.
    this.clearDataInteractorProvider =
        ClearDataInteractor_Factory.create(
            MembersInjectors.<ClearDataInteractor>noOp(),
            userRepositoryProvider,
            reportRepositoryProvider,
            sharedPreferencesProvider);

    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(
            settingsViewModelProvider, clearDataInteractorProvider);

    this.tourPageAdapterProvider =
        TourPageAdapter_Factory.create(
            MembersInjectors.<TourPageAdapter>noOp(), provideActivityProvider);

    // Neither observer provider is wrapped in ScopedProvider here, unlike the Activity they
    // receive.
    this.checkAbilityForReportObserverProvider =
        CheckAbilityForReportObserver_Factory.create(provideActivityProvider);

    this.tourFragmentMembersInjector =
        TourFragment_MembersInjector.create(
            tourPageAdapterProvider,
            checkAbilityForReportDateInteractorProvider,
            checkAbilityForReportObserverProvider);

    this.getDashboardDataInteractorProvider =
        GetDashboardDataInteractor_Factory.create(
            MembersInjectors.<GetDashboardDataInteractor>noOp(), reportRepositoryProvider);

    this.dashboardViewModelProvider =
        DashboardViewModel_Factory.create(
            MembersInjectors.<DashboardViewModel>noOp(),
            contextProvider,
            getDashboardDataInteractorProvider,
            sharedPreferencesProvider);

    // The listener is taken from DrawerActivityModule and scoped. Fragments injected below
    // therefore share the object that listener() returns.
    this.provideListenerProvider =
        ScopedProvider.create(
            DrawerActivityModule_ProvideListenerFactory.create(builder.drawerActivityModule));

    // DashboardFragment gets four providers, among them the scoped listener and the same
    // date-check interactor and observer pair that DrawerActivity uses.
    this.dashboardFragmentMembersInjector =
        DashboardFragment_MembersInjector.create(
            dashboardViewModelProvider,
            checkAbilityForReportDateInteractorProvider,
            checkLastReportTimeObserverProvider,
            provideListenerProvider);

    this.reportGeneratorProvider =
        ReportGenerator_Factory.create(provideActivityProvider, sharedPreferencesProvider);

    // SendReportFragment reuses the user and dashboard-data interactors and the scoped listener,
    // plus a ReportGenerator built from the scoped Activity and shared preferences.
    this.sendReportFragmentMembersInjector =
        SendReportFragment_MembersInjector.create(
            getUserInteractorProvider,
            getDashboardDataInteractorProvider,
            provideListenerProvider,
            reportGeneratorProvider);
  }

  @Override
  public void inject(DrawerActivity drawerActivity) {
    drawerActivityMembersInjector.injectMembers(drawerActivity);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  @Override
  public void inject(TourFragment tourFragment) {
    tourFragmentMembersInjector.injectMembers(tourFragment);
  }

  @Override
  public void inject(DashboardFragment dashboardFragment) {
    dashboardFragmentMembersInjector.injectMembers(dashboardFragment);
  }

  @Override
  public void inject(SendReportFragment sendReportFragment) {
    sendReportFragmentMembersInjector.injectMembers(sendReportFragment);
  }

  /**
   * Repeated calls return the same scoped instance.
   */
  @Override
  public DrawerActivityListener listener() {
    return provideListenerProvider.get();
  }

  @Override
  public Activity activity() {
    return provideActivityProvider.get();
  }

  /**
   * Collects the three inputs; each setter may be called again, and the last value wins.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private ActivityModule activityModule;

    private DrawerActivityModule drawerActivityModule;

    private Builder() {}

    /**
     * Checks run in a fixed order: ActivityModule, then DrawerActivityModule, then AppComponent.
     * For example, calling only appComponent(...) before build() fails with the ActivityModule
     * message, even though the DrawerActivityModule is missing too.
     */
    public DrawerActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (drawerActivityModule == null) {
        throw new IllegalStateException(
            DrawerActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDrawerActivityComponent(this);
    }

    /**
     * Null is rejected right away with NullPointerException, so the null checks in build() only
     * catch setters that were never called.
     */
    public Builder drawerActivityModule(DrawerActivityModule drawerActivityModule) {
      this.drawerActivityModule = Preconditions.checkNotNull(drawerActivityModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
