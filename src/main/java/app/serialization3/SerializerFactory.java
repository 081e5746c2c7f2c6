/*
 * Adapts a Function1 into a SerializerProvider. createSerializer passes the given list straight to
 * the stored function and casts the result to KSerializer, so a function that returns any other
 * type fails there with ClassCastException.
 */
package app.serialization3;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;

public final class SerializerFactory extends SerializerProvider {
    public final Function1 serializerFactory;

    public SerializerFactory(Function1 function1) {
        this.serializerFactory = function1;
    }

    @Override // app.serialization3.SerializerProvider
    public final KSerializer createSerializer(List list) {
        return (KSerializer) this.serializerFactory.invoke(list);
    }

    public final Function1 getFactory() {
        return this.serializerFactory;
    }
}
