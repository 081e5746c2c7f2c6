/*
 * Annotation kept at runtime for reflection, naming a serializer class through with, which
 * defaults to KSerializer.
 */
package app.serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlinx.serialization.KSerializer;

@Retention(RetentionPolicy.RUNTIME)
public @interface UseSerializer {
   Class with() default KSerializer.class;
}
