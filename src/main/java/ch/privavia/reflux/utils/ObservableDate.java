/*
 * Holds a Date for data binding and calls notifyChange only when set receives a value that differs
 * by equals. A get on an empty holder fills it with the current time.
 */
package ch.privavia.reflux.utils;

import androidx.databinding.BaseObservable;

import java.util.Date;

public class ObservableDate extends BaseObservable {

  private Date mValue;

  public ObservableDate() {
  }

  public ObservableDate(Date date) {
    mValue = date;
  }

  public Date get() {
    if (mValue == null) {
      // Stored without notifying, so later reads return this same moment.
      mValue = new Date();
    }
    return mValue;
  }

  public void set(Date date) {
    if (!Objects.equals(date, mValue)) {
      mValue = date;
      notifyChange();
    }
  }

}
