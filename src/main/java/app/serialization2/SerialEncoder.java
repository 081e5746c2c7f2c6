/*
 * Declares element-level writes for one structure, each naming the element by SerialDescriptor and
 * index and carrying its value; encodeInlineElement returns a nested Encoder, and endStructure,
 * unlike its decoder counterpart, takes no descriptor.
 */
package app.serialization2;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public interface SerialEncoder {
    void encodeDoubleElement(SerialDescriptor descriptor, int index, double value);

    /**
     * Returns true unless overridden; it takes no arguments, so its answer is the same for every
     * element unless an implementation keeps state.
     */
    default boolean shouldEncodeElementDefault() {
        return true;
    }

    void encodeLongElement(SerialDescriptor descriptor, int index, long value);

    void endStructure();

    void encodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object value);

    void encodeShortElement(SerialDescriptor descriptor, int index, short value);

    void encodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object value);

    void encodeByteElement(SerialDescriptor descriptor, int index, byte value);

    Encoder encodeInlineElement(SerialDescriptor descriptor, int index);

    void encodeFloatElement(SerialDescriptor descriptor, int index, float value);

    void encodeCollectionSize(int first, int second, SerialDescriptor descriptor);

    void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value);

    void encodeStringElement(SerialDescriptor descriptor, int index, String value);

    void encodeCharElement(SerialDescriptor descriptor, int index, char value);
}
