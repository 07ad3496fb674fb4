package ch.privavia.reflux.di;

public class Injector {

 /*
  * Returns the component held by the given object, which
  * must implement HasComponent, cast to the requested type
  */

    public static <C> C getComponent(Object activity, Class<C> componentType) {
        // Throws ClassCastException if the object lacks HasComponent or holds another component
        // type.
        return componentType.cast(((HasComponent) activity).getComponent());
    }
}
