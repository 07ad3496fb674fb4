/*
 * Declares a runtime-retained Dagger scope, which AddReportModule and
 * DrawerActivityModule.provideListener carry.
 */
package ch.privavia.reflux.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
