/*
 * Base for use cases that expose one RxJava stream. Subclasses build it in createObservable(),
 * each subscribe() builds a fresh chain and keeps its subscription, and unsubscribe() cancels only
 * the most recent one.
 */
package ch.privavia.reflux.domain.interactors;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

public abstract class Interactor<T>{

    private Subscription mSubscription;

    protected void subscribe(Subscriber<T> observer){
        mSubscription = createObservable().subscribe(observer);
    }

    protected void subscribe(Observer<T> observer){
        mSubscription = createObservable().subscribe(observer);
    }

    protected abstract Observable<T> createObservable();

    public final void unsubscribe(){
        if(mSubscription!=null){
            mSubscription.unsubscribe();
        }
    }

    Observable<T> asObservable() {
        return createObservable();
    }

}
