package ch.privavia.reflux.utils;

import android.view.animation.Interpolator;

import timber.log.Timber;

public class CustomInterpolator implements Interpolator {

  private float cycle;

  public CustomInterpolator(float cycle) {
    this.cycle = cycle;
  }

  @Override
  public float getInterpolation(float input) {
    Timber.d(input + " input");
    // Input 0 gives |sin(-π/2)| = 1; with a cycle of 3.5 the value reaches zero at 1/7, 3/7, 5/7
    // and 1.
    input = (float) Math.sin(cycle * Math.PI * input - (Math.PI / 2d));
    Timber.d(input + " res");
    return Math.abs(input);
  }

}
