package ch.privavia.reflux.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.databinding.BaseObservable;

public class ObservableString extends BaseObservable {

  private String mValue;

  public String get() {
    return mValue;
  }

  public void set(String value) {
    // Listeners are notified only when the stored value really changes.
    if (!Objects.equals(value, mValue)) {
      mValue = value;
      notifyChange();
    }
  }

  /**
   * The text a binding shows for the observable; null when there is none.
   */
  public static String convert(ObservableString observableString) {
    return observableString != null ? observableString.get() : null;
  }

  /**
   * Two-way binding: the field shows the value, and what is typed is written back into the
   * observable the field is bound to last. The watcher is added on the first bind only, and the
   * view's tag holds the bound observable.
   */
  public static void bindEditText(final EditText view, ObservableString observableString) {
    if (view.getTag() == null) {
      view.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
          ((ObservableString) view.getTag()).set(s.toString());
        }
      });
    }
    view.setTag(observableString);
    String value = convert(observableString);
    if (value == null) {
      value = "";
    }
    // Setting the same text again would move the cursor while the person types.
    if (!value.equals(view.getText().toString())) {
      view.setText(value);
    }
  }
}
