/*
 * Wraps a list of KType arguments and a selector as a no-argument function that, when invoked,
 * returns either the first argument's classifier or the argument count.
 */
package app.serialization;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

public final class ArgumentClassifierFunction implements Function0 {
   public final int selector;
   public final List arguments;

   public ArgumentClassifierFunction(List arguments, int selector) {
      this.selector = selector;
      this.arguments = arguments;
   }

   // Selectors 0 and 1 yield the first argument's classifier, all others the argument count.
   @Override
   public final Object invoke() {
      switch(this.selector) {
         case 0:
            // Needs at least one argument; an empty list makes get(0) throw
            // IndexOutOfBoundsException.
            return ((KType)arguments.get(0)).getClassifier();
         case 1:
            return ((KType)arguments.get(0)).getClassifier();
         case 2:
            // The int count is boxed to an Integer to fit the Object return type; for three
            // arguments it returns 3.
            return arguments.size();
         case 3:
            return arguments.size();
         case 4:
            return arguments.size();
         case 5:
            return arguments.size();
         case 6:
            return arguments.size();
         default:
            return arguments.size();
      }
   }
}
