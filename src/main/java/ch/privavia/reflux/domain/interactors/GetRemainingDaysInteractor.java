/*
 * Emits how many whole days remain from now until the dashboard end date. It maps each
 * DashboardData from GetDashboardDataInteractor's stream to that count.
 */
package ch.privavia.reflux.domain.interactors;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Days;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetRemainingDaysInteractor extends Interactor<Integer> {

    private GetDashboardDataInteractor mGetDashboardDataInteractor;


    @Inject
    public GetRemainingDaysInteractor(GetDashboardDataInteractor getDashboardDataInteractor) {
        mGetDashboardDataInteractor = getDashboardDataInteractor;
    }


    @Override
    protected Observable<Integer> createObservable() {
        return mGetDashboardDataInteractor.asObservable().map(dashboardData -> {
            DateTime dateTime = new DateTime(System.currentTimeMillis());
            // Days.daysBetween counts only full days and gives a negative count once the end has
            // passed. At 10:00 with an end two days later at 23:59, the result is 2.
            return Days.daysBetween(dateTime, new DateTime(dashboardData.getEndDate())).getDays();
        }).compose(observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
    }


    @Override
    public void subscribe(Observer<Integer> observer) {
        super.subscribe(observer);
    }

}
