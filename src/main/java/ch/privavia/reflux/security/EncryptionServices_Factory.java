/*
 * Builds EncryptionServices instances for injection; each get call asks the Context provider for a
 * context and constructs a new EncryptionServices around it, with nothing cached between calls.
 */
package ch.privavia.reflux.security;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EncryptionServices_Factory implements Factory<EncryptionServices> {
  private final Provider<Context> contextProvider;

  public EncryptionServices_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EncryptionServices get() {
    return new EncryptionServices(contextProvider.get());
  }

  public static Factory<EncryptionServices> create(Provider<Context> contextProvider) {
    return new EncryptionServices_Factory(contextProvider);
  }
}
