package live.vync.features.messaging.viewmodel

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import live.vync.features.messaging.send.PendingSend

// Collector for the ChatViewModel mapping flows. [k] picks the projection; the default branch
// runs the callback held in [secondary] when the emitted string equals [primary].
class MappingCollector(private val k: Int, private val primary: Any?, private val secondary: Any?) :
    FlowCollector<Any?> {
    /**
     * Casts are unchecked: k 0 and 1 need a Map value, a downstream collector and a ChatViewModel;
     * other k need a String, and a State holding a Function0.
     */
    override suspend fun emit(value: Any?) {
        when (k) {
            0 -> {
                val v = value as Map<String?, List<PendingSend>?>
                val target = primary as FlowCollector<Any?>
                val source = secondary as ChatViewModel
                // Messages queued for the active conversation, or null when there is none.
                val activeId = source.activeConversationId
                // No active conversation, or none queued for it, emits null rather than an empty
                // list.
                val result = if (activeId == null) {
                    null
                } else {
                    v[activeId]?.map { it.message }
                }
                target.emit(result)
            }
            1 -> {
                val v = value as Map<String?, List<PendingSend>?>
                val target = primary as FlowCollector<Any?>
                val source = secondary as ChatViewModel
                // Builds the active conversation's `messageId -> progress` map, skipping sends
                // without progress.
                val activeId = source.activeConversationId
                // Unlike branch 0, a missing conversation yields an empty map.
                val activeList = (if (activeId != null) v[activeId] else null).orEmpty()
                val result = activeList.mapNotNull { queued ->
                    queued.progress?.let { queued.message.id to it }
                }.toMap()
                target.emit(result)
            }
            else -> {
                // A null string matches a null primary and still runs the callback.
                val source = value as String?
                if (source == primary as String?) {
                    ((secondary as State<*>).value as Function0<*>).invoke()
                }
            }
        }
    }
}
