/*
 * Serializer keyed by a base class; its descriptor is computed lazily on first request and then
 * reused.
 */
package app.serialization;

import java.util.List;

import app.session.BadgeStyle;
import internal.BasePolymorphicSerializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KClass;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class PolymorphicSerializer extends BasePolymorphicSerializer {
   public final KClass baseClass;
   public final List annotations;
   public final Lazy descriptorLazy;

   public PolymorphicSerializer(KClass baseClass) {
      this.baseClass = baseClass;
      // No annotations are carried; the list is always empty.
      this.annotations = CollectionsKt.emptyList();
      // PUBLICATION mode lets concurrent first calls each run the initializer, but only one result
      // is stored and returned to all of them.
      this.descriptorLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new BadgeStyle(this, 9));
   }

   @Override
   public final KClass getBaseClass() {
      return this.baseClass;
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return (SerialDescriptor)this.descriptorLazy.getValue();
   }

   @Override
   public final String toString() {
      // The result is the fixed prefix, the KClass's string form and a closing parenthesis.
      StringBuilder builder = new StringBuilder("kotlinx.serialization.PolymorphicSerializer(baseClass: ");
      builder.append(this.baseClass);
      builder.append(")");
      return builder.toString();
   }
}
