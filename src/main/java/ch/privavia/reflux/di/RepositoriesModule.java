/*
 * Binds repository interfaces for a singleton graph: report and user repositories are the injected
 * Impl objects returned as their interfaces, and the preference repository is built from
 * SharedPreferences.
 */
package ch.privavia.reflux.di;

import android.content.SharedPreferences;

import ch.privavia.reflux.data.repository.ReportRepositoryImpl;
import ch.privavia.reflux.data.repository.UserRepositoryImpl;
import ch.privavia.reflux.domain.repository.PreferenceRepository;
import ch.privavia.reflux.domain.repository.ReportRepository;
import ch.privavia.reflux.domain.repository.UserRepository;

import com.cocosw.favor.FavorAdapter;

import dagger.Provides;

import javax.inject.Singleton;

@Singleton
@dagger.Module
public class RepositoriesModule {

    @Singleton
    @Provides
    public ReportRepository provideReportRepository(ReportRepositoryImpl repository){
        return repository;
    }

    @Singleton
    @Provides
    public UserRepository provideUserRepository(UserRepositoryImpl repository){
        return repository;
    }

    @Singleton
    @Provides
    public PreferenceRepository providePreferenceRepository(SharedPreferences preferences){
        // FavorAdapter creates a PreferenceRepository implementation backed by the given
        // preferences; a fresh adapter is built on each call, which the Singleton mark limits for
        // a singleton component.
        return new FavorAdapter.Builder(preferences).build().create(PreferenceRepository.class);
    }
}
