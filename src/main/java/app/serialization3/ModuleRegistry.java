/*
 * Callback surface for registering serializers by class: polymorphic subclasses, deserializer
 * lookups, default deserializers and factories. The default registerSerializer wraps the fixed
 * serializer in a Function1 and hands it to registerFactory, so implementers get it by
 * implementing registerFactory.
 */
package app.serialization3;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

public interface ModuleRegistry {
    void registerPolymorphic(KClass baseClass, KClass actualClass, KSerializer actualSerializer);

    void registerDeserializer(KClass kClass, Function1 function1);

    default void registerSerializer(KClass kClass, KSerializer kSerializer) {
        registerFactory(kClass, new androidx.compose.foundation.contextmenu.e_2(kSerializer, 25));
    }

    void registerDefaultDeserializer(KClass kClass, Function1 function1);

    void registerFactory(KClass kClass, Function1 function1);
}
