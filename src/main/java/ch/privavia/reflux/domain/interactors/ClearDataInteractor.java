/*
 * Wipes user data and report data and then all shared preferences, as one stream that runs on the
 * io scheduler and reports on the Android main thread.
 */
package ch.privavia.reflux.domain.interactors;

import android.content.SharedPreferences;

import ch.privavia.reflux.domain.repository.ReportRepository;
import ch.privavia.reflux.domain.repository.UserRepository;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClearDataInteractor extends Interactor<Void> {

    private UserRepository mUserRepository;
    private ReportRepository mReportRepository;
    private SharedPreferences mSharedPreferences;

    @Inject
    public ClearDataInteractor(UserRepository userRepository,
                               ReportRepository reportRepository,
                               SharedPreferences sharedPreferences) {
        mUserRepository = userRepository;
        mReportRepository = reportRepository;
        mSharedPreferences = sharedPreferences;
    }

    @Override
    protected Observable<Void> createObservable() {

        // concat subscribes to the report clean only after the user clean completes. The
        // preferences are cleared only once both complete, so an error in either leaves them
        // untouched. apply() writes the cleared preferences in the background.
        return Observable.concat(mUserRepository.clean(), mReportRepository.clean())
                .doOnCompleted(() -> mSharedPreferences.edit().clear().apply())
                .compose(observable -> observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
    }


    @Override
    public void subscribe(Observer<Void> observer) {
        super.subscribe(observer);
    }

}
