package dratazo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a type for which an injector is generated.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface AutoInjector {

    /**
     * The types to parameterize on a generated injector for this class.
     */
    Class<?>[] value() default { void.class };

    /**
     * The types to parameterize on a generated injector parent for this class.
     */
    Class<?>[] parameterizedTypes() default { void.class };
}
