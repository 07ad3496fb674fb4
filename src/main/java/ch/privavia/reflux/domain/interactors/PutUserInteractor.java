/*
 * Saves the user through the user repository and, after the save completes, calls AlarmService.run
 * with the injected context. The user is handed to subscribe(), which stores it before the base
 * class builds the chain. Work is subscribed on IO and delivered on the Android main thread.
 */
package ch.privavia.reflux.domain.interactors;

import android.content.Context;

import ch.privavia.reflux.app.AlarmService;
import ch.privavia.reflux.domain.beans.User;
import ch.privavia.reflux.domain.repository.UserRepository;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class PutUserInteractor extends Interactor<User> {

    private UserRepository mUserRepository;
    private User mUser;
    private Context mContext;

    @Inject
    public PutUserInteractor(Context context, UserRepository userRepository) {
        mContext = context;
        mUserRepository = userRepository;
    }

    @Override
    protected Observable<User> createObservable() {
        // mUser is read when the chain is built, so subscribe(observer, user) must set it first.
        return mUserRepository.putUser(mUser)
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        AlarmService.run(mContext);
                    }
                })
                .compose(new Observable.Transformer<User, User>() {
                    @Override
                    public Observable<User> call(Observable<User> observable) {
                        return observable.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                });
    }

    public void subscribe(Observer<User> observable, User user){
        mUser = user;
        super.subscribe(observable);
    }
}
