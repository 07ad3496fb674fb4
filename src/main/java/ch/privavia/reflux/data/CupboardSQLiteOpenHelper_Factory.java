/*
 * Dagger factory for CupboardSQLiteOpenHelper. Each get() builds a new helper with a context taken
 * from the provider, then hands it to the members injector before returning it; create() just
 * wraps the two arguments in a new factory.
 */
package ch.privavia.reflux.data;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CupboardSQLiteOpenHelper_Factory
    implements Factory<CupboardSQLiteOpenHelper> {
  private final MembersInjector<CupboardSQLiteOpenHelper>
      cupboardSQLiteOpenHelperMembersInjector;
  private final Provider<Context> contextProvider;

  public CupboardSQLiteOpenHelper_Factory(
      MembersInjector<CupboardSQLiteOpenHelper> cupboardSQLiteOpenHelperMembersInjector,
      Provider<Context> contextProvider) {
    this.cupboardSQLiteOpenHelperMembersInjector =
        cupboardSQLiteOpenHelperMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public CupboardSQLiteOpenHelper get() {
    // Construction comes first and members injection second, so anything the injector sets is not
    // yet present while the constructor runs.
    return MembersInjectors.injectMembers(
        cupboardSQLiteOpenHelperMembersInjector,
        new CupboardSQLiteOpenHelper(contextProvider.get()));
  }

  public static Factory<CupboardSQLiteOpenHelper> create(
      MembersInjector<CupboardSQLiteOpenHelper> cupboardSQLiteOpenHelperMembersInjector,
      Provider<Context> contextProvider) {
    return
        new CupboardSQLiteOpenHelper_Factory(
            cupboardSQLiteOpenHelperMembersInjector, contextProvider);
  }
}
