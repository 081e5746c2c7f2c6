/*
 * Returns one of several default values from a single no-argument function object, picked by the
 * integer kind fixed at construction. Each call creates a new state holder, pool or serializer
 * rather than reusing an earlier one.
 */
package live.vync.features.cylara.components.molecules

import android.media.AudioAttributes
import android.media.SoundPool
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import live.vync.features.cylara.level.RoomLadderStep
import live.vync.features.cylara.realtime.LiveRoomDelta
import live.vync.features.cylara.watch.WatchMode
import live.vync.features.auth.models.VerificationBadge

/** Shared no-argument factory; [kind] selects the value that [invoke] produces. */
class DefaultValueSupplier(private val kind: Int) : () -> Any? {
    /**
     * Kinds 0–7, 9–16, 20 and 22 return Unit, and 21 returns null. Every kind outside 0–28,
     * negative ones included, falls through to the else branch.
     */
    override fun invoke(): Any? = when (kind) {
        0, 1, 2, 3, 4, 5, 6, 7 -> Unit
        // The state holders for kinds 8, 17 and 19 start at false, WatchMode.CHAT and 0
        // respectively.
        8 -> mutableStateOf(false)
        9, 10, 11, 12, 13, 14, 15, 16 -> Unit
        17 -> mutableStateOf(WatchMode.CHAT)
        // The pool plays at most 6 streams at once and is tagged as game usage with sonification
        // content. It holds native resources until release() is called on it.
        18 -> SoundPool.Builder().setMaxStreams(6)
            .setAudioAttributes(
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
            )
            .build()
        19 -> mutableIntStateOf(0)
        20 -> Unit
        21 -> null
        22 -> Unit
        // Kinds 23 and 28 give the same list-of-String serializer, and kinds 25 and 26 give the
        // same VerificationBadge list serializer.
        23 -> ListSerializer(String.serializer())
        24 -> ListSerializer(RoomLadderStep.serializer())
        25 -> ListSerializer(VerificationBadge.serializer())
        26 -> ListSerializer(VerificationBadge.serializer())
        27 -> MapSerializer(String.serializer(), Int.serializer())
        28 -> ListSerializer(String.serializer())
        else -> ListSerializer(LiveRoomDelta.EnvelopeReceiver.serializer())
    }
}
