/*
 * Loads the current user for the UI. The repository stream is cut to its first emission, or
 * replaced by a default user with 07:00 and 19:00 reminders if it ends empty. It is subscribed on
 * the IO scheduler and delivered on the Android main thread.
 */
package ch.privavia.reflux.domain.interactors;

import ch.privavia.reflux.domain.beans.User;
import ch.privavia.reflux.domain.repository.UserRepository;

import java.util.Date;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetUserInteractor extends Interactor<User>{

    private UserRepository mUserRepository;

    @Inject
    public GetUserInteractor(UserRepository userRepository){
        mUserRepository = userRepository;
    }

    @Override
    protected Observable<User> createObservable() {
        return mUserRepository.getUser()
            .take(1)
            .defaultIfEmpty(defaultUser())
            .compose(new Observable.Transformer<User, User>() {
                @Override
                public Observable<User> call(Observable<User> observable) {
                    return observable.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                }
            });
    }

    /**
     * Widens the protected base subscribe to public so callers outside the package can start the
     * load.
     */
    @Override
    public void subscribe(Observer<User> observable){
        super.subscribe(observable);
    }

    /**
     * Only hours and minutes are set, so both reminders fall on today's date and keep the current
     * seconds and milliseconds.
     */
    private static User defaultUser(){
        User u = new User();
        Date morning = new Date();
        morning.setHours(7);
        morning.setMinutes(0);
        u.setMorningReminder(morning);

        Date evening = new Date();
        evening.setHours(19);
        evening.setMinutes(0);
        u.setEveningReminder(evening);

        return u;
    }
}
