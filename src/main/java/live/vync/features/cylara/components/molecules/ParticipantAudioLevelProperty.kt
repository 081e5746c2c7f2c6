/*
 * Exposes a Participant's audioLevel as a mutable property reference, with get reading the level
 * from the receiver and set writing it back.
 */
package live.vync.features.cylara.components.molecules

import io.livekit.android.room.participant.Participant
import kotlin.jvm.internal.MutablePropertyReference0Impl

class ParticipantAudioLevelProperty(
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {

    override fun get(): Any? {
        return (receiver as Participant).audioLevel
    }

    /**
     * Any Number is accepted and narrowed with toFloat, so 1 becomes 1.0f; a non-Number value
     * fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as Participant).audioLevel = (value as Number).toFloat()
    }
}
