/*
 * Factory for the DatabaseCompartment: get fetches the open helper from its provider, passes it to
 * StorageModule.provideDatabase, and rejects a null compartment with a NullPointerException.
 * create is a static equivalent of the constructor.
 */
package ch.privavia.reflux.di;

import ch.privavia.reflux.data.CupboardSQLiteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nl.qbusict.cupboard.DatabaseCompartment;

public final class StorageModule_ProvideDatabaseFactory
    implements Factory<DatabaseCompartment> {
  private final StorageModule module;

  private final Provider<CupboardSQLiteOpenHelper> openHelperProvider;

  public StorageModule_ProvideDatabaseFactory(
      StorageModule module, Provider<CupboardSQLiteOpenHelper> openHelperProvider) {
    this.module = module;
    this.openHelperProvider = openHelperProvider;
  }

  @Override
  public DatabaseCompartment get() {
    // No compartment is cached here: each get repeats the provider lookup and the withDatabase
    // call.
    return Preconditions.checkNotNull(
        module.provideDatabase(openHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatabaseCompartment> create(
      StorageModule module, Provider<CupboardSQLiteOpenHelper> openHelperProvider) {
    return new StorageModule_ProvideDatabaseFactory(module, openHelperProvider);
  }
}
