/*
 * Pairs a Kotlin class with a one-argument function; both are set once, in the constructor.
 */
package keymap;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public final class ClassFactory {

   public final Function1 factory;
   public final KClass kotlinClass;

   public ClassFactory(KClass kotlinClass, Function1 factory) {
      this.kotlinClass = kotlinClass;
      this.factory = factory;
   }
}
