/*
 * Holds the settings screen's editable fields as observables, fills them from the stored user when
 * started, and writes them back as a new User. start subscribes the load observer, which copies
 * the loaded user into the fields and marks the load as ended. stop and saveSettings then build a
 * User from whatever the fields hold and hand it to the put interactor.
 */
package ch.privavia.reflux.presentation.viewmodels;

import ch.privavia.reflux.domain.beans.User;
import ch.privavia.reflux.domain.interactors.GetUserInteractor;
import ch.privavia.reflux.domain.interactors.PutUserInteractor;
import ch.privavia.reflux.utils.ObservableDate;
import ch.privavia.reflux.utils.ObservableString;

import javax.inject.Inject;

import rx.Observer;

import timber.log.Timber;

public class SettingsViewModel implements ViewModel {

  public final ObservableString name = new ObservableString();
  public final ObservableString email = new ObservableString();
  public final ObservableString medicationName = new ObservableString();
  public final ObservableString medicationDosage = new ObservableString();

  public final ObservableDate morningReminder = new ObservableDate();
  public final ObservableDate eveningReminder = new ObservableDate();

  private GetUserInteractor mGetUserInteractor;
  private PutUserInteractor mPutUserInteractor;
  /**
   * Set to true when the load completes or fails and never cleared in this class, so once one load
   * has ended every later stop saves.
   */
  private boolean mLoaded;

  @Inject public SettingsViewModel(GetUserInteractor getUserInteractor,
                                   PutUserInteractor putUserInteractor) {
    mGetUserInteractor = getUserInteractor;
    mPutUserInteractor = putUserInteractor;
  }

  @Override
  public void start() {
    mGetUserInteractor.subscribe(mGetUserObserver);
  }

  public void restart() {
    start();
  }

  @Override
  public void stop() {
    // Once the load has ended, every stop persists the current field values, so leaving the
    // screen saves the edits. Before that the fields do not hold the user yet and nothing is
    // written. The load is dropped before the write.
    mGetUserInteractor.unsubscribe();
    if (mLoaded) {
      saveSettings();
    }
  }

  /**
   * The User is built fresh from the six fields; the User object that was loaded is not kept.
   */
  public void saveSettings() {
    User user = new User();
    user.setName(name.get());
    user.setEmail(email.get());
    user.setMedicationName(medicationName.get());
    user.setMedicationDosage(medicationDosage.get());
    user.setMorningReminder(morningReminder.get());
    user.setEveningReminder(eveningReminder.get());
    mPutUserInteractor.subscribe(mPutUserObserver, user);
  }

  private Observer<User> mGetUserObserver = new Observer<User>() {
    @Override
    public void onCompleted() {
      mLoaded = true;
    }

    @Override
    public void onError(Throwable e) {
      Timber.e(e, "GetUserObserver");
      // An error also counts as an ended load, so a later stop writes the fields as they are, even
      // if no user was copied into them.
      mLoaded = true;
    }

    @Override
    public void onNext(User user) {
      name.set(user.getName());
      email.set(user.getEmail());
      medicationName.set(user.getMedicationName());
      medicationDosage.set(user.getMedicationDosage());
      // A null reminder leaves the date already held by the observable, so a missing stored time
      // does not clear it.
      if (user.getMorningReminder() != null) {
        morningReminder.set(user.getMorningReminder());
      }
      if (user.getEveningReminder() != null) {
        eveningReminder.set(user.getEveningReminder());
      }
    }
  };

  private Observer<User> mPutUserObserver = new Observer<User>() {
    @Override
    public void onCompleted() {
      // The put subscription is dropped once the write completes; on error it is only logged.
      mPutUserInteractor.unsubscribe();
    }

    @Override
    public void onError(Throwable e) {
      Timber.e(e, "PutUserObserver");
    }

    @Override
    public void onNext(User user) {
    }
  };

}
