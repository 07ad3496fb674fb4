/*
 * Dagger factory for ReportRepositoryImpl: each get() takes the current FileReportsStorage from
 * the provider and wraps it in a new repository, and create() wraps that provider in a new
 * factory.
 */
package ch.privavia.reflux.data.repository;

import ch.privavia.reflux.data.storage.FileReportsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportRepositoryImpl_Factory
    implements Factory<ReportRepositoryImpl> {
  private final Provider<FileReportsStorage> fileReportsStorageProvider;

  public ReportRepositoryImpl_Factory(
      Provider<FileReportsStorage> fileReportsStorageProvider) {
    this.fileReportsStorageProvider = fileReportsStorageProvider;
  }

  @Override
  public ReportRepositoryImpl get() {
    return new ReportRepositoryImpl(fileReportsStorageProvider.get());
  }

  public static Factory<ReportRepositoryImpl> create(
      Provider<FileReportsStorage> fileReportsStorageProvider) {
    return new ReportRepositoryImpl_Factory(fileReportsStorageProvider);
  }
}
