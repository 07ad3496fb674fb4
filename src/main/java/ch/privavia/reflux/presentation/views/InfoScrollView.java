package ch.privavia.reflux.presentation.views;

import android.content.Context;
import android.util.AttributeSet;

import ch.privavia.reflux.R;

/**
 * Scroll view of an info page: the arrow under the header scrolls to the text, the button after
 * the text back to the top.
 */
public class InfoScrollView extends ObservableScrollView {

    public InfoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.iv_arrow_down).setOnClickListener(
                v -> smoothScrollTo(0, findViewById(R.id.content).getTop()));
        findViewById(R.id.button_up).setOnClickListener(v -> smoothScrollTo(0, 0));
    }
}
