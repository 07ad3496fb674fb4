/*
 * Marks an object that exposes a component of type C, which Injector.getComponent reads and casts.
 */
package ch.privavia.reflux.di;

public interface HasComponent<C> {
    C getComponent();
}
