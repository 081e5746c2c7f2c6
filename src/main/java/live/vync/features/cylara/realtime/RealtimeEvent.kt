package live.vync.features.cylara.realtime

import kotlinx.serialization.json.Json

/** The JSON reader of the realtime frames: unknown keys are skipped, lenient values read. */
val RealtimeMessageJson: Json = Json { ignoreUnknownKeys = true; isLenient = true }

/** One realtime frame of a live room; [seq] orders the frames. */
abstract class RealtimeEvent {
    abstract val seq: Int

    /**
     * Every event counts as effective except a GiftComboEvent.
     */
    open fun isEffective(): Boolean = this !is GiftComboEvent
}
