/*
 * Classifies serial descriptors for inline handling. A descriptor counts only if isInline is set
 * and it equals the unit descriptor or one of four listed descriptors. An equal but non-inline
 * descriptor is therefore rejected.
 */
package serialization

import kotlinx.serialization.descriptors.SerialDescriptor
import serialization.descriptors.CancelledSlotState
import serialization.descriptors.HelpCenterClickHandler
import serialization.descriptors.UIntDescriptor
import serialization.descriptors.UShortDescriptor
import serialization.json.JsonPrimitives

object InlineSerializers {
    fun isInlineUnit(descriptor: SerialDescriptor): Boolean =
        descriptor.isInline && descriptor == JsonPrimitives.unitDescriptor

    fun isInlinePrimitive(descriptor: SerialDescriptor): Boolean =
        descriptor.isInline && descriptor in inlinePrimitives

    /**
     * Membership uses the descriptors' equals and hashCode rather than identity.
     */
    val inlinePrimitives: Set<SerialDescriptor> = setOf(
        UIntDescriptor.descriptor,
        HelpCenterClickHandler.descriptor,
        CancelledSlotState.descriptor,
        UShortDescriptor.descriptor,
    )
}
