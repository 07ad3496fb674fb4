/*
 * Factory for ReportRepository: get obtains a ReportRepositoryImpl from its provider and lets the
 * module return it typed as the interface, failing with a NullPointerException if the result is
 * null.
 */
package ch.privavia.reflux.di;

import ch.privavia.reflux.data.repository.ReportRepositoryImpl;
import ch.privavia.reflux.domain.repository.ReportRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideReportRepositoryFactory
    implements Factory<ReportRepository> {
  private final RepositoriesModule module;

  private final Provider<ReportRepositoryImpl> repositoryProvider;

  public RepositoriesModule_ProvideReportRepositoryFactory(
      RepositoriesModule module, Provider<ReportRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReportRepository get() {
    // Nothing is cached here; each get asks the provider again, so sharing one repository depends
    // on how that provider is scoped.
    return Preconditions.checkNotNull(
        module.provideReportRepository(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReportRepository> create(
      RepositoriesModule module, Provider<ReportRepositoryImpl> repositoryProvider) {
    return new RepositoriesModule_ProvideReportRepositoryFactory(module, repositoryProvider);
  }
}
