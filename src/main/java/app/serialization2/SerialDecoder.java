/*
 * Declares element-level reads for one structure. Each typed read names the element by the
 * structure's SerialDescriptor and an index, and the serializable reads also take the previous
 * value. decodeInlineElement returns a nested Decoder, decodeElementIndex takes only the
 * descriptor and returns an index, and endStructure closes the structure.
 */
package app.serialization2;

import com.android.billingclient.api.f0_2;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public interface SerialDecoder {
    Decoder decodeInlineElement(SerialDescriptor descriptor, int index);

    Object decodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object previousValue);

    double decodeDoubleElement(SerialDescriptor descriptor, int index);

    Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object previousValue);

    f0_2 getModule();

    long decodeLongElement(SerialDescriptor descriptor, int index);

    int decodeIntElement(SerialDescriptor descriptor, int index);

    char decodeCharElement(SerialDescriptor descriptor, int index);

    String decodeStringElement(SerialDescriptor descriptor, int index);

    byte decodeByteElement(SerialDescriptor descriptor, int index);

    int decodeElementIndex(SerialDescriptor descriptor);

    float decodeFloatElement(SerialDescriptor descriptor, int index);

    void endStructure(SerialDescriptor descriptor);

    short decodeShortElement(SerialDescriptor descriptor, int index);

    boolean decodeBooleanElement(SerialDescriptor descriptor, int index);
}
