/*
 * Suspends while it feeds every event from the view model's event flow to a ChatEventCollector.
 * The collector is built from the context, the sent-comment memory and three shared states.
 */
package live.vync.features.home.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import live.vync.features.chat.components.ChatEventCollector
import live.social.features.home.models.SentCommentMemory
import live.vync.features.home.viewmodel.FeedViewViewModel

internal suspend fun collectChatEvents(
    model: FeedViewViewModel,
    context: Context,
    memory: SentCommentMemory,
    state: MutableState<Any?>,
    state1: MutableState<Any?>,
    state2: MutableState<Any?>,
) {
    // Returns only when the flow completes; cancelling the calling coroutine stops the collection.
    model.eventFlow.a.collect(ChatEventCollector(context, memory, state, state1, state2))
}
