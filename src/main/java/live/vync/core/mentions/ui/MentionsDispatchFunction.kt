package live.vync.core.mentions.ui

import android.content.ClipData
import androidx.compose.ui.layout.Placeable
import live.vync.features.cylara.manager.CylaRaState
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.livestream.models.ParticipantInfo

/**
 * Each kind treats mapped differently. Kind 0 fills it, while the other kinds only read it.
 */
class MentionsDispatchFunction(
    @JvmField val kind: Int,
    @JvmField val mapped: ArrayList<Any?>,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? = when (kind) {
        // Returns true only when the item has a Uri, and that Uri is also added to mapped. Items
        // without a Uri add nothing.
        0 -> {
            val uri = (value as ClipData.Item).uri
            if (uri != null) {
                mapped.add(uri)
                true
            } else {
                false
            }
        }
        1 -> {
            val number = value as Int
            val index = number - 1
            // Labels are 1-based; fall back to the number itself when out of range
            (if (index >= 0 && index < mapped.size) mapped[index] else number.toString()) as String
        }
        // Kinds 2 and 3 put the hand raises still pending (after an accept, after a reject) into
        // the copied state, replacing the old list.
        2 -> (value as CylaRaState).copy(handRaisedUsers = participantsOf(mapped))
        3 -> (value as CylaRaState).copy(handRaisedUsers = participantsOf(mapped))
        // The value is used as a 0-based index into mapped with no range check.
        4 -> (mapped[value as Int] as ParticipantInfo).sid
        else -> {
            val scope = value as Placeable.PlacementScope
            // Every placeable is placed at the origin, so they all overlap one another.
            for (placeable in mapped) {
                with(scope) { (placeable as Placeable).place(0, 0) }
            }
            Unit
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun participantsOf(mapped: ArrayList<Any?>): List<AudioParticipantInfo> = mapped as List<AudioParticipantInfo>
