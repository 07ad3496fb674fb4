package ch.privavia.reflux;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import ch.privavia.reflux.presentation.views.QuestionControl;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds views of a screen by their class, in the order they are laid out.
 */
public final class Views {

    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    /**
     * Picks an answer of a question as a tap on its radio button would.
     */
    public static void answer(QuestionControl question, int answer) {
        RadioGroup answers = all(question, RadioGroup.class).get(0);
        answers.getChildAt(answer).performClick();
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private Views() {
    }
}
