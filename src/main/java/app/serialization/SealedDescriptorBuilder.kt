/*
 * Fills a descriptor builder for a sealed serializer by nesting itself. The value element's
 * descriptor is named after the base class's simple name and gets a second instance of kind 1 as
 * its builder, which lists the subclass serializers under their names.
 */
package app.serialization

import com.google.crypto.tink.shaded.protobuf.r1
import descriptor.ContextualSerialKind
import descriptor.DescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import serializers.StringSerializer

// Kind 0 builds the sealed class descriptor; any other kind adds one element per subclass serializer.
class SealedDescriptorBuilder(val serializer: CardCounts, val kind: Int) : Function1<
        DescriptorBuilder,
        Unit> {

    override fun invoke(builder: DescriptorBuilder): Unit {
        when (kind) {
            0 -> {
                builder.element("type", StringSerializer.descriptor)
                builder.element(
                    "value",
                    r1.e(
                        "kotlinx.serialization.Sealed<" + serializer.baseClass
                            .simpleName + ">",
                        ContextualSerialKind.INSTANCE,
                        emptyArray<SerialDescriptor>(),
                        SealedDescriptorBuilder(serializer, 1)
                    ))
                // Annotations are copied from the serializer onto the outer descriptor only, not
                // onto the nested one.
                builder.annotations = serializer.annotations
            }
            else -> {
                // Element order follows the iteration order of serializersByName.
                for ((name, elementSerializer) in serializer.serializersByName) {
                    builder.element(name, elementSerializer.descriptor)
                }
            }
        }
        return
    }
}
