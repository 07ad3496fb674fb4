/*
 * Dagger factory for UserRepositoryImpl: each get() builds a new repository around the
 * FileUserStorage the provider returns at that moment, and create() wraps the provider in a new
 * factory.
 */
package ch.privavia.reflux.data.repository;

import ch.privavia.reflux.data.storage.FileUserStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryImpl_Factory
    implements Factory<UserRepositoryImpl> {
  private final Provider<FileUserStorage> fileUserStorageProvider;

  public UserRepositoryImpl_Factory(
      Provider<FileUserStorage> fileUserStorageProvider) {
    this.fileUserStorageProvider = fileUserStorageProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    return new UserRepositoryImpl(fileUserStorageProvider.get());
  }

  public static Factory<UserRepositoryImpl> create(
      Provider<FileUserStorage> fileUserStorageProvider) {
    return new UserRepositoryImpl_Factory(fileUserStorageProvider);
  }
}
