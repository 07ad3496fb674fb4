/*
 * Adapts AddReportModule to Dagger's Factory interface: each get call returns the module's report,
 * and Preconditions.checkNotNull turns a null into a NullPointerException with the message shown,
 * because provideReport is not marked nullable.
 */
package ch.privavia.reflux.di;

import ch.privavia.reflux.domain.beans.Report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddReportModule_ProvideReportFactory
    implements Factory<Report> {
  private final AddReportModule module;

  public AddReportModule_ProvideReportFactory(AddReportModule module) {
    this.module = module;
  }

  @Override
  public Report get() {
    return Preconditions.checkNotNull(
        module.provideReport(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Report> create(AddReportModule module) {
    return new AddReportModule_ProvideReportFactory(module);
  }
}
