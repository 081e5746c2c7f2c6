/*
 * Each invoke() casts target according to kind, so a mismatched pair fails with
 * ClassCastException. Kinds 0 and 1 return Unit, and the last branch returns the shared store.
 */
package androidx.activity

import chat.ChatMessageDeleter
import chat.ChatPreferences

/**
 * Actions selected by [kind]: 0 calls [OnBackPressedDispatcher.b], 1 cancels the back gesture,
 * any other kind returns the instance shared through [ChatMessageDeleter], created on first use.
 */
class y_2(
    private val target: Any?,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> { (target as OnBackPressedDispatcher).b(); return Unit }
            1 -> {
                val dispatcher = target as OnBackPressedDispatcher
                val callback = dispatcher.c ?: dispatcher.b.findLast { it.isEnabled }
                // c is cleared before handleOnBackCancelled runs, so a callback that reads the
                // dispatcher during the cancel already finds c null.
                dispatcher.c = null
                callback?.handleOnBackCancelled()
                return Unit
            }
            else -> {
                val ds = target as ChatMessageDeleter
                // The check and the assignment share one synchronized block on lock, so concurrent
                // first calls build the store only once and all later calls return that same
                // object.
                return synchronized(ChatMessageDeleter.lock) {
                    ChatMessageDeleter.instance ?: run {
                        val store = ChatMessageDeleter.storeDelegate.getValue(ds.context, ChatPreferences.delegatedProperties[0])
                        ChatMessageDeleter.instance = store
                        store
                    }
                }
            }
        }
    }
}
