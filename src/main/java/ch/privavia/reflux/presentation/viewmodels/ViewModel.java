/*
 * Lifecycle contract for screen models: start begins their work and stop ends it.
 */
package ch.privavia.reflux.presentation.viewmodels;

public interface ViewModel {

  void start();

  void stop();
  
}
