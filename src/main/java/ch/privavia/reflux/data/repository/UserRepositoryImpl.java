/*
 * Implements the domain user repository over FileUserStorage; reads go straight through, while
 * writing and clearing run only once their observable is subscribed.
 */
package ch.privavia.reflux.data.repository;

import ch.privavia.reflux.data.storage.FileUserStorage;
import ch.privavia.reflux.domain.beans.User;
import ch.privavia.reflux.domain.repository.UserRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class UserRepositoryImpl implements UserRepository {

    private FileUserStorage mFileUserStorage;

    @Inject
    public UserRepositoryImpl(FileUserStorage fileUserStorage) {
        mFileUserStorage = fileUserStorage;
    }

    @Override
    public Observable<User> getUser() {
        return mFileUserStorage.getUser();
    }

    @Override
    public Observable<User> putUser(final User user) {
        // The clearing step emits the same user, which flatMap hands to the storage write; if
        // clearing throws, the write never happens.
        return Observable.fromCallable(() -> {
            mFileUserStorage.clean();
            return user;
        }).flatMap(mFileUserStorage::putUser);
    }

    @Override
    public Observable<Void> clean() {
        return Observable.fromCallable(() -> {
            mFileUserStorage.clean();
            return null;
        });
    }
}
