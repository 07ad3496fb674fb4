/*
 * Concrete AppComponent: Builder collects the three modules, and initialize wires one provider per
 * dependency so each provider receives the providers of what it needs. Most providers are wrapped
 * in ScopedProvider, which creates the object on the first get and returns that same instance
 * afterwards, so each component holds a single database helper, Gson, SharedPreferences, storage
 * and repository. The accessor methods just call get on the matching provider, and inject hands an
 * AlarmService to a members injector fed by the push-time interactor provider.
 */
package ch.privavia.reflux;

import android.content.Context;
import android.content.SharedPreferences;

import ch.privavia.reflux.app.AlarmService;
import ch.privavia.reflux.app.AlarmService_MembersInjector;
import ch.privavia.reflux.data.CupboardSQLiteOpenHelper;
import ch.privavia.reflux.data.CupboardSQLiteOpenHelper_Factory;
import ch.privavia.reflux.data.repository.ReportRepositoryImpl;
import ch.privavia.reflux.data.repository.ReportRepositoryImpl_Factory;
import ch.privavia.reflux.data.repository.UserRepositoryImpl;
import ch.privavia.reflux.data.repository.UserRepositoryImpl_Factory;
import ch.privavia.reflux.data.storage.FileReportsStorage;
import ch.privavia.reflux.data.storage.FileReportsStorage_Factory;
import ch.privavia.reflux.data.storage.FileUserStorage;
import ch.privavia.reflux.data.storage.FileUserStorage_Factory;
import ch.privavia.reflux.di.ApplicationModule;
import ch.privavia.reflux.di.ApplicationModule_ProvideContextFactory;
import ch.privavia.reflux.di.ApplicationModule_ProvideGsonFactory;
import ch.privavia.reflux.di.ApplicationModule_ProvideSharedPreferencesFactory;
import ch.privavia.reflux.di.RepositoriesModule;
import ch.privavia.reflux.di.RepositoriesModule_ProvidePreferenceRepositoryFactory;
import ch.privavia.reflux.di.RepositoriesModule_ProvideReportRepositoryFactory;
import ch.privavia.reflux.di.RepositoriesModule_ProvideUserRepositoryFactory;
import ch.privavia.reflux.di.StorageModule;
import ch.privavia.reflux.di.StorageModule_ProvideDatabaseFactory;
import ch.privavia.reflux.di.StorageModule_ProvideRxDatabaseFactory;
import ch.privavia.reflux.domain.interactors.GetNextPushTimeInteractor;
import ch.privavia.reflux.domain.interactors.GetNextPushTimeInteractor_Factory;
import ch.privavia.reflux.domain.repository.PreferenceRepository;
import ch.privavia.reflux.domain.repository.ReportRepository;
import ch.privavia.reflux.domain.repository.UserRepository;
import ch.privavia.reflux.security.EncryptionServices;
import ch.privavia.reflux.security.EncryptionServices_Factory;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import nl.nl2312.rxcupboard.RxDatabase;
import nl.qbusict.cupboard.DatabaseCompartment;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;
  private Provider<CupboardSQLiteOpenHelper> cupboardSQLiteOpenHelperProvider;
  private Provider<RxDatabase> provideRxDatabaseProvider;
  private Provider<DatabaseCompartment> provideDatabaseProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<SharedPreferences> provideSharedPreferencesProvider;
  private Provider<EncryptionServices> encryptionServicesProvider;
  private Provider<FileReportsStorage> fileReportsStorageProvider;
  private Provider<ReportRepositoryImpl> reportRepositoryImplProvider;
  private Provider<ReportRepository> provideReportRepositoryProvider;
  private Provider<FileUserStorage> fileUserStorageProvider;
  private Provider<UserRepositoryImpl> userRepositoryImplProvider;
  private Provider<UserRepository> provideUserRepositoryProvider;
  /**
   * The one provider not wrapped in ScopedProvider, so every get, and thus every AlarmService
   * injection, builds a new GetNextPushTimeInteractor while still sharing the scoped repositories.
   */
  private Provider<GetNextPushTimeInteractor> getNextPushTimeInteractorProvider;
  private MembersInjector<AlarmService> alarmServiceMembersInjector;
  private Provider<PreferenceRepository> providePreferenceRepositoryProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideContextProvider = ScopedProvider.create(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
    // The noOp members injector means the helper gets nothing beyond its constructor argument, the
    // shared context.
    this.cupboardSQLiteOpenHelperProvider = ScopedProvider.create(CupboardSQLiteOpenHelper_Factory.create(MembersInjectors.<CupboardSQLiteOpenHelper>noOp(), provideContextProvider));
    // Both database views take the same scoped helper provider, so they sit on one open helper
    // instance.
    this.provideRxDatabaseProvider = ScopedProvider.create(StorageModule_ProvideRxDatabaseFactory.create(builder.storageModule, cupboardSQLiteOpenHelperProvider));
    this.provideDatabaseProvider = ScopedProvider.create(StorageModule_ProvideDatabaseFactory.create(builder.storageModule, cupboardSQLiteOpenHelperProvider));
    this.provideGsonProvider = ScopedProvider.create(ApplicationModule_ProvideGsonFactory.create(builder.applicationModule));
    this.provideSharedPreferencesProvider = ScopedProvider.create(ApplicationModule_ProvideSharedPreferencesFactory.create(builder.applicationModule));
    this.encryptionServicesProvider = ScopedProvider.create(EncryptionServices_Factory.create(provideContextProvider));
    // File report storage and file user storage take the same six providers, so both share one
    // database, context, Gson, SharedPreferences and EncryptionServices.
    this.fileReportsStorageProvider = ScopedProvider.create(FileReportsStorage_Factory.create(provideRxDatabaseProvider, provideDatabaseProvider, provideContextProvider, provideGsonProvider, provideSharedPreferencesProvider, encryptionServicesProvider));
    this.reportRepositoryImplProvider = ScopedProvider.create(ReportRepositoryImpl_Factory.create(fileReportsStorageProvider));
    // The module maps the concrete ReportRepositoryImpl to the ReportRepository interface; this
    // outer scope and the inner one both cache, so callers always see one instance.
    this.provideReportRepositoryProvider = ScopedProvider.create(RepositoriesModule_ProvideReportRepositoryFactory.create(builder.repositoriesModule, reportRepositoryImplProvider));
    this.fileUserStorageProvider = ScopedProvider.create(FileUserStorage_Factory.create(provideRxDatabaseProvider, provideDatabaseProvider, provideContextProvider, provideGsonProvider, provideSharedPreferencesProvider, encryptionServicesProvider));
    this.userRepositoryImplProvider = ScopedProvider.create(UserRepositoryImpl_Factory.create(fileUserStorageProvider));
    this.provideUserRepositoryProvider = ScopedProvider.create(RepositoriesModule_ProvideUserRepositoryFactory.create(builder.repositoriesModule, userRepositoryImplProvider));
    this.getNextPushTimeInteractorProvider = GetNextPushTimeInteractor_Factory.create(MembersInjectors.<GetNextPushTimeInteractor>noOp(), provideReportRepositoryProvider, provideUserRepositoryProvider);
    this.alarmServiceMembersInjector = AlarmService_MembersInjector.create(getNextPushTimeInteractorProvider);
    // Built last because nothing else depends on it; it needs only the shared preferences
    // provider.
    this.providePreferenceRepositoryProvider = ScopedProvider.create(RepositoriesModule_ProvidePreferenceRepositoryFactory.create(builder.repositoriesModule, provideSharedPreferencesProvider));
  }

  @Override
  public void inject(AlarmService service) {
    // Sets the service's injected fields from getNextPushTimeInteractorProvider, creating a fresh
    // interactor per call.
    alarmServiceMembersInjector.injectMembers(service);
  }

  @Override
  public Gson gson() {
    // Every call returns the same Gson, since its provider is scoped.
    return provideGsonProvider.get();
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return provideSharedPreferencesProvider.get();
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public PreferenceRepository preferenceRepository() {
    return providePreferenceRepositoryProvider.get();
  }

  @Override
  public UserRepository userRepository() {
    return provideUserRepositoryProvider.get();
  }

  @Override
  public ReportRepository reportRepository() {
    return provideReportRepositoryProvider.get();
  }

  /**
   * Each build call makes a new DaggerAppComponent with its own scoped providers, so two builds
   * from one Builder yield two separate sets of singletons.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;
    private StorageModule storageModule;
    private RepositoriesModule repositoriesModule;

    private Builder() {
    }

    public AppComponent build() {
      // ApplicationModule has no default here, as App shows its constructor takes an argument, so
      // building without it fails fast with IllegalStateException.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Storage and repository modules fall back to no-argument instances when the caller has not
      // set them.
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (repositoriesModule == null) {
        this.repositoriesModule = new RepositoriesModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull rejects a null module with an exception instead of leaving the field unset.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder repositoriesModule(RepositoriesModule repositoriesModule) {
      this.repositoriesModule = Preconditions.checkNotNull(repositoriesModule);
      return this;
    }
  }
}
