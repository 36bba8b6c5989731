package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class whose JSON adapter is the generated {@code <Class>JsonAdapter}; see AdapterRegistry.FACTORY. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface GenerateAdapter {
    boolean generateAdapter();
}
