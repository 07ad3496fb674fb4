/*
 * Drawer layout that keeps its own listener registered with the superclass and forwards every
 * drawer event to the listener set through setDrawerListener. After forwarding a close, it runs
 * the work given to doOnClosed once and then drops it.
 */
package ch.privavia.reflux.presentation.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Drawer layout that can run a piece of work once the drawer has fully closed.
 */
public class BetterDrawerLayout extends DrawerLayout {

  private DrawerListener mDrawerListener;

  /**
   * Registered once in init; each forward is guarded by a null check, so no external listener is
   * required.
   */
  private final DrawerListener mInternalDrawerListener = new DrawerListener() {
    @Override public void onDrawerSlide(View drawerView, float slideOffset) {
      if (mDrawerListener != null) {
        mDrawerListener.onDrawerSlide(drawerView, slideOffset);
      }
    }

    @Override public void onDrawerOpened(View drawerView) {
      if (mDrawerListener != null) {
        mDrawerListener.onDrawerOpened(drawerView);
      }
    }

    @Override public void onDrawerClosed(View drawerView) {
      if (mDrawerListener != null) {
        mDrawerListener.onDrawerClosed(drawerView);
      }
      if (mWorkOnClosed != null) {
        mWorkOnClosed.run();
        // Cleared after running, so the work does not repeat on the next close.
        mWorkOnClosed = null;
      }
    }

    @Override public void onDrawerStateChanged(int newState) {
      if (mDrawerListener != null) {
        mDrawerListener.onDrawerStateChanged(newState);
      }
    }
  };

  /**
   * Holds a single runnable, so a second doOnClosed before the close replaces the first.
   */
  private Runnable mWorkOnClosed;

  public BetterDrawerLayout(Context context) {
    super(context);
    init();
  }

  public BetterDrawerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
    }

  public BetterDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // Calls super directly because this class overrides setDrawerListener to only store the
    // listener.
    super.setDrawerListener(mInternalDrawerListener);
  }

  public BetterDrawerLayout closeDrawer() {
    closeDrawers();
    return this;
  }

  public void doOnClosed(final Runnable work) {
    mWorkOnClosed = work;
  }

  @Override
  public void setDrawerListener(DrawerListener listener) {
    mDrawerListener = listener;
  }
}
