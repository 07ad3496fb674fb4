/*
 * Extends ScrollView only to pass each scroll position change on to a single optional listener,
 * along with the view itself and the new and old offsets.
 */
package ch.privavia.reflux.presentation.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that you can observe
 */

public class ObservableScrollView extends ScrollView {
    /**
     * Receives the scrolling view and its new and previous x/y scroll offsets.
     */
    public interface OnScrollListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    private OnScrollListener mScrollListener;

    /**
     * Constructor
     */
    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Constructor
     */
    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor
     */
    public ObservableScrollView(Context context) {
        super(context);
    }

    /**
     * Constructor
     */
    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnScrollListener(OnScrollListener scrollListener) {
        mScrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The superclass runs first, so the listener sees the already updated scroll state.
        super.onScrollChanged(x, y, oldX, oldY);
        if(mScrollListener != null){
            mScrollListener.onScrollChanged(this, x,y, oldX, oldY);
        }
    }
}
