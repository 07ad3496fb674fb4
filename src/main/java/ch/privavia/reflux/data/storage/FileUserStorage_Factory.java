/*
 * Dagger factory for FileUserStorage. On each get() it pulls a value from each of its six
 * providers and passes them to the constructor. Every call therefore yields a new storage that
 * reruns the master-key check and resolves user.txt again. create() just wraps the providers.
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

public final class FileUserStorage_Factory
    implements Factory<FileUserStorage> {
  /**
   * Each provider matches one constructor parameter and is queried anew on every get(), not once.
   */
  private final Provider<RxDatabase> mDatabaseProvider;
  private final Provider<DatabaseCompartment> mDatabaseCompartmentProvider;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<SharedPreferences> sharedPrefProvider;
  private final Provider<EncryptionServices> encryptionServicesProvider;

  public FileUserStorage_Factory(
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
  public FileUserStorage get() {
    // The order must follow the constructor's parameters; since all six types differ, a wrong
    // order fails to compile.
    return new FileUserStorage(
        mDatabaseProvider.get(),
        mDatabaseCompartmentProvider.get(),
        contextProvider.get(),
        gsonProvider.get(),
        sharedPrefProvider.get(),
        encryptionServicesProvider.get());
  }

  /**
   * Static entry point taking the providers in constructor order; no storage exists until get()
   * runs.
   */
  public static Factory<FileUserStorage> create(
      Provider<RxDatabase> mDatabaseProvider,
      Provider<DatabaseCompartment> mDatabaseCompartmentProvider,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPrefProvider,
      Provider<EncryptionServices> encryptionServicesProvider) {
    return
        new FileUserStorage_Factory(
            mDatabaseProvider,
            mDatabaseCompartmentProvider,
            contextProvider,
            gsonProvider,
            sharedPrefProvider,
            encryptionServicesProvider);
  }
}
