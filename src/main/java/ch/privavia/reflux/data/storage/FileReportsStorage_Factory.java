/*
 * Dagger factory for FileReportsStorage. Each get() asks all six providers for a value and calls
 * the constructor with them. Every call therefore makes a new storage that repeats the master-key
 * check and resolves its file path again. create() only wraps the providers in a new factory.
 */
package ch.privavia.reflux.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

import ch.privavia.reflux.security.EncryptionServices;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import nl.nl2312.rxcupboard.RxDatabase;
import nl.qbusict.cupboard.DatabaseCompartment;

public final class FileReportsStorage_Factory
    implements Factory<FileReportsStorage> {
  /**
   * One provider per constructor parameter, kept for the factory's lifetime and queried anew on
   * each get().
   */
  private final Provider<RxDatabase> mDatabaseProvider;
  private final Provider<DatabaseCompartment> mDatabaseCompartmentProvider;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<SharedPreferences> sharedPrefProvider;
  private final Provider<EncryptionServices> encryptionServicesProvider;

  public FileReportsStorage_Factory(
      Provider<RxDatabase> mDatabaseProvider,
      Provider<DatabaseCompartment> mDatabaseCompartmentProvider,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPrefProvider,
      Provider<EncryptionServices> encryptionServicesProvider) {
    this.mDatabaseProvider = mDatabaseProvider;
    this.mDatabaseCompartmentProvider = mDatabaseCompartmentProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.encryptionServicesProvider = encryptionServicesProvider;
  }

  @Override
  public FileReportsStorage get() {
    // Arguments follow the constructor's parameter order; the six types all differ, so a mismatch
    // fails to compile rather than passing the wrong dependency.
    return new FileReportsStorage(
        mDatabaseProvider.get(),
        mDatabaseCompartmentProvider.get(),
        contextProvider.get(),
        gsonProvider.get(),
        sharedPrefProvider.get(),
        encryptionServicesProvider.get());
  }

  /**
   * Static entry point; it takes the providers in the same order as the constructor and builds
   * nothing until get() is called.
   */
  public static Factory<FileReportsStorage> create(
      Provider<RxDatabase> mDatabaseProvider,
      Provider<DatabaseCompartment> mDatabaseCompartmentProvider,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPrefProvider,
      Provider<EncryptionServices> encryptionServicesProvider) {
    return
        new FileReportsStorage_Factory(
            mDatabaseProvider,
            mDatabaseCompartmentProvider,
            contextProvider,
            gsonProvider,
            sharedPrefProvider,
            encryptionServicesProvider);
  }
}
