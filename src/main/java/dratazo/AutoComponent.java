package dratazo;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a type for which a Dagger component is generated.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface AutoComponent {

    /**
     * The dependencies required by the component.
     */
    Class<?>[] dependencies() default {};

    /**
     * The modules included on the component.
     */
    Class<?>[] modules() default {};

    /**
     * The superinterfaces to include on the component interface.
     */
    Class<?>[] superinterfaces() default {};

    /**
     * If present, a type to use instead of the annotated type.
     */
    Class<?> target() default void.class;

    /**
     * Defaults to Annotation.class itself, because an annotation member cannot default to null.
     */
    Class<? extends Annotation> includes() default Annotation.class;
}
