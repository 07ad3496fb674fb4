/*
 * Factory for RxDatabase: each get takes the open helper from its provider and calls
 * StorageModule.provideRxDatabase, which wraps the helper's writable database with RxCupboard.
 */
package ch.privavia.reflux.di;

import ch.privavia.reflux.data.CupboardSQLiteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nl.nl2312.rxcupboard.RxDatabase;

public final class StorageModule_ProvideRxDatabaseFactory
    implements Factory<RxDatabase> {
  private final StorageModule module;

  private final Provider<CupboardSQLiteOpenHelper> openHelperProvider;

  public StorageModule_ProvideRxDatabaseFactory(
      StorageModule module, Provider<CupboardSQLiteOpenHelper> openHelperProvider) {
    this.module = module;
    this.openHelperProvider = openHelperProvider;
  }

  @Override
  public RxDatabase get() {
    // A null from the module becomes a NullPointerException; no RxDatabase is kept, so each get
    // repeats the wrapping.
    return Preconditions.checkNotNull(
        module.provideRxDatabase(openHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create returns the same factory as the constructor, typed as Factory.
   */
  public static Factory<RxDatabase> create(
      StorageModule module, Provider<CupboardSQLiteOpenHelper> openHelperProvider) {
    return new StorageModule_ProvideRxDatabaseFactory(module, openHelperProvider);
  }
}
