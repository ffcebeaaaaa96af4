package lib.annotation.nullness;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Marks a value that may be null. */
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
public @interface NullableValue {
}
