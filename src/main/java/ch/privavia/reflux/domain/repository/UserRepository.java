/*
 * Declares user storage as RxJava streams for saving, reading and clearing the user.
 */
package ch.privavia.reflux.domain.repository;

import ch.privavia.reflux.domain.beans.User;

import rx.Observable;

public interface UserRepository {

    public Observable<User> putUser(User user);

    public Observable<User> getUser();

    public Observable<Void> clean();

}
