/*
 * Dispatches single-argument chat-screen callbacks on caseIndex, reading the captured values from
 * first, second and third with unchecked casts and taking o as the event or list scope. Some cases
 * launch a coroutine in a captured CoroutineScope, some call a view model and then reset a Compose
 * state, and others fill a LazyListScope with rows. Each case returns Unit except case 5, which
 * returns the result of VoiceRecorderDisposable for a DisposableEffect. A wrong type in any slot
 * fails only when invoke runs, not at construction.
 */
package live.vync.features.messaging.screens

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance

import app.voice.VoiceRecorder
import app.support.AppUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import live.vync.features.messaging.components.organisms.IndexedItemLambdas
import live.vync.features.messaging.components.organisms.IndexedKeyLambdas
import live.vync.features.messaging.events.EventKeySelectors
import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.Message
import live.vync.features.messaging.viewmodel.BannedMembersUiState
import live.vync.features.messaging.viewmodel.BannedMembersViewModel
import live.vync.features.messaging.viewmodel.ChatListFilter
import live.vync.features.messaging.viewmodel.ChatViewModel
import live.vync.features.messaging.viewmodel.ConversationListViewModel
import live.vync.features.messaging.viewmodel.MentionBanner
import live.vync.features.messaging.viewmodel.MessageRequestsUiState
import live.vync.features.messaging.viewmodel.ModeratorPermissionsUiState
import live.vync.features.messaging.viewmodel.ModeratorPermissionsViewModel
import live.vync.features.messaging.viewmodel.RoomRestrictionsViewModel

/**
 * Single-argument callbacks used by the chat screens; [caseIndex] selects the behaviour
 * and [first], [second] and [third] hold the captured values.
 */
class ChatScreenCallbacks(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * Puts the recorder into first, the constructor's second argument into third and its third
     * argument into second. That is the layout case 5 reads: third as the Int? state and second as
     * the Float? state.
     */
    constructor(
        recorder: VoiceRecorder,
        third: MutableState<*>,
        second: MutableState<*>,
    ) : this(recorder, second, third, 5)

    override operator fun invoke(o: Any?): Any? {
        when (caseIndex) {
            // Launches the coroutine body with the context, the conversation id passed in o and
            // the preview state; invoke returns before that work finishes.
            0 -> {
                val scope = first as CoroutineScope
                val context = second as Context
                val attachedPreview = third as androidx.compose.runtime.MutableState<String?>
                val conversationId = o as String
                scope.launch(
                    block = `ChatScreenKt$ChatScreen$57$1$1`(context, conversationId, attachedPreview, null),
                )
                return Unit
            }
            
            // Same pattern as case 0, passing the captured Function3, the id from o and the stored
            // activeChatId to the launched body.
            1 -> {
                val scope = first as CoroutineScope
                val notificationService = second as Function3<*, *, *, *>
                val activeChatId = third as String
                val it = o as String
                scope.launch(
                    block = `ChatScreenKt$ChatScreen$27$16$1$13$1$1$1`(notificationService, it, activeChatId, null),
                )
                return Unit
            }
            
            2 -> {
                val mutedMembers = first as androidx.compose.runtime.State<BannedMembersUiState>
                val viewModel = second as BannedMembersViewModel
                val conversationId = third as String
                val lazyItemScope = o as LazyListScope
                val muted = mutedMembers.value.members
                // By the standard items(count, key, contentType, itemContent) signature, the two
                // IndexedItemLambdas fill the key and content-type slots for each of the
                // muted.size rows.
                EventKeySelectors(10).let { eventOnNext ->
                    lazyItemScope.items(
                        muted.size,
                        IndexedItemLambdas(muted, 16, eventOnNext),
                        IndexedItemLambdas(muted, 17),
                        composableLambdaInstance(
                            802480018,
                            true,
                            BannedMemberItem(
                                muted,
                                viewModel,
                                conversationId,
                                mutedMembers
                            )
                        ) as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
                return Unit
            }
            
            3 -> {
                val viewModel = first as ChatViewModel
                val message = second as Message
                val dismiss = third as () -> Unit
                val userId = o as String
                // Reports before dismissing, so the dialog closes only after the report call has
                // been made.
                viewModel.reportMessage(message.id, userId)
                dismiss()
                return Unit
            }
            
            4 -> {
                val viewModel = first as ChatViewModel
                val message = second as Message
                val showBanDialog = third as MutableState<Boolean?>
                val reason = o as String
                // Bans the message sender rather than any id in o; o supplies only the reason, and
                // setting the dialog state to null afterwards clears it.
                viewModel.banUser(message.sender.id, reason)
                showBanDialog.value = null
                return Unit
            }
            
            // Reads the swapped slots set up by the secondary constructor. It returns the
            // disposable built from the recorder, both states and the DisposableEffectScope in o.
            5 -> {
                val recorder = first as VoiceRecorder
                val context = third as androidx.compose.runtime.MutableState<Int?>
                val notificationService = second as androidx.compose.runtime.MutableState<Float?>
                val res = o as DisposableEffectScope
                return VoiceRecorderDisposable(recorder, context, notificationService, res)
            }
            
            6 -> {
                val viewModel = first as ConversationListViewModel
                val intent = second as Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>
                val settingsViewModel = third as androidx.compose.runtime.State<ChatListFilter>
                val conversation = o as Conversation

                val summary = AppUtils.buildConversationSummary(
                    conversation,
                    viewModel.currentUserId,
                )
                // A blank or null mention id or time counts as absent. E.g. lastMentionMessageId
                // "m1" with lastMentionAt "" gives no banner, even under the MENTIONS filter.
                val bannerMessageId =
                    conversation.lastMentionMessageId?.takeIf { it.isNotBlank() }
                val bannerOccurredAt =
                    conversation.lastMentionAt?.takeIf { it.isNotBlank() }
                // Passes the six summary fields plus a MentionBanner only when the current filter
                // is MENTIONS and both mention values are present; otherwise the seventh argument
                // is null.
                intent.invoke(
                    summary.conversationId,
                    summary.userId,
                    summary.fullName,
                    summary.avatarUrl,
                    summary.isCommunityChat,
                    summary.chatType,
                    if (
                        settingsViewModel.value == ChatListFilter.MENTIONS &&
                        bannerMessageId != null &&
                        bannerOccurredAt != null
                    ) {
                        MentionBanner(
                            bannerMessageId,
                            bannerOccurredAt,
                        )
                    } else {
                        null
                    },
                )
                return Unit
            }
            
            7 -> {
                val state = first as androidx.compose.runtime.State<MessageRequestsUiState>
                val requesterId = second as String
                val intent = third as (Any?) -> Unit
                val lazyItemScope = o as LazyListScope
                val items = state.value.items
                
                // Row keys come from IndexedKeyLambdas with ChatListMappers(1), whose case 1 maps
                // a Conversation to "request_" followed by its id.
                lazyItemScope.items(
                    items.size,
                    IndexedKeyLambdas(6, ChatListMappers(1), items),
                    IndexedItemLambdas(items, 24),
                    composableLambdaInstance(
                        802480018,
                        true,
                        MessageRequestItem(
                            items,
                            requesterId,
                            intent
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
            
            8 -> {
                val resolved = first as androidx.compose.runtime.State<ModeratorPermissionsUiState>
                val viewModel = second as ModeratorPermissionsViewModel
                val targetUserId = third as String
                val lazyItemScope = o as LazyListScope

                // The header is added before the permission rows so it stays first in the list.
                lazyItemScope.item(content = ModeratorPermissionsComposables.header)

                // One row per key in the current UI state; each row's composable also receives the
                // state object itself, not just the key list.
                val muted = resolved.value.keys
                EventKeySelectors(7).let { eventOnNext ->
                    lazyItemScope.items(
                        muted.size,
                        IndexedItemLambdas(muted, 26, eventOnNext),
                        IndexedItemLambdas(muted, 27),
                        composableLambdaInstance(
                            802480018,
                            true,
                            ModeratorPermissionItem(
                                muted,
                                viewModel,
                                targetUserId,
                                resolved
                            )
                        ) as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
                return Unit
            }
            
            else -> {
                // Every caseIndex other than 0 to 8 lands here, so the captured values must be a
                // RoomRestrictionsViewModel, a String and a Boolean MutableState.
                val viewModel = first as RoomRestrictionsViewModel
                val conversationId = second as String
                val showAdd = third as androidx.compose.runtime.MutableState<Boolean>
                val it = o as String
                viewModel.addRestriction(conversationId, it)
                // Hides the add form right after issuing the restriction for the user id from o.
                showAdd.value = false
                return Unit
            }
        }
    }
}
