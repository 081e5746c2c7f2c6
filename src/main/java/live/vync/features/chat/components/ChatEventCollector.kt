/*
 * Routes values from several flows into side effects: toasts, Compose state writes, starting
 * CallActivity, or emitting built responses to another collector. Each public constructor passes a
 * mode number and five untyped slots to the private one, each in its own order. emit casts the
 * slots back according to the mode, so what a slot means depends on which constructor built the
 * instance. Mode 3 keeps its merger in a reference owned by the caller, so consecutive emits build
 * on the same merger.
 */
package live.vync.features.chat.components

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.MapJsonReader

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import live.vync.features.calling.CallActivity
import live.vync.features.calling.api.ActiveCallResponse
import live.vync.features.calling.api.CallResponse
import live.vync.features.chat.viewmodel.ChatEvent
import live.vync.features.chat.viewmodel.DraftDiscarded
import live.vync.features.chat.viewmodel.DraftPosted
import live.vync.features.chat.viewmodel.NavigateToEditor
import live.vync.features.chat.viewmodel.PostContent
import live.vync.features.chat.viewmodel.ShareVibeCheck
import live.vync.features.chat.viewmodel.ShowError
import live.social.features.home.models.RefusedComment
import live.social.features.home.models.SentComment
import live.social.features.home.models.SentCommentMemory
import live.social.features.home.models.messageRes

/**
 * Flow collector shared by several screens; [mode] selects which emitted values it handles:
 * 0 chat events, 1 refused comments, 2 started calls, 3 merged response parts.
 */
@Suppress("UNCHECKED_CAST")
class ChatEventCollector private constructor(
    private val mode: Int,
    private val host: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : FlowCollector<Any?> {

    /**
     * Mode 1 slots: host is the context, first the sent-comment memory, second the draft text,
     * third the reply target and fourth the pending comment.
     */
    constructor(
        context: Context,
        memory: SentCommentMemory,
        draftText: MutableState<*>,
        replyTo: MutableState<*>,
        pendingComment: MutableState<*>,
    ) : this(1, context, memory, draftText, replyTo, pendingComment)

    /**
     * Mode 2 reorders its arguments: host takes the context, first and second the fallback name
     * and icon URL, third the active call state and fourth the current user id.
     */
    constructor(
        fallbackName: String?,
        fallbackIconUrl: String?,
        context: Context,
        activeCall: State<*>,
        currentUserId: MutableState<*>,
    ) : this(2, context, fallbackName, fallbackIconUrl, activeCall, currentUserId)

    /**
     * Mode 3 stores the downstream collector as host, operation and adapters as first and second,
     * the transport as third and the merger reference as fourth.
     */
    constructor(
        downstream: FlowCollector<Any?>,
        operation: Operation,
        adapters: CustomScalarAdapters,
        transport: m8.l_2,
        mergerRef: Ref.ObjectRef<Any?>,
        request: ApolloRequest,
    ) : this(3, downstream, operation, adapters, transport, mergerRef)

    /**
     * Mode 0 stores failureMessage in second, postMessage in third and the callback in fourth,
     * which differs from the parameter order.
     */
    constructor(
        context: Context,
        shareText: String,
        onNavigate: ((Any?) -> Unit)?,
        failureMessage: String,
        postMessage: String,
    ) : this(0, context, shareText, failureMessage, postMessage, onNavigate)

    /**
     * Each branch casts the value and the slots to the types its constructor stored, so a value of
     * another type throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val event = value as ChatEvent
                val failureMessage = second as String
                val context = host as Context
                // A ChatEvent outside the six listed types falls through with no effect.
                when (event) {
                    is ShareVibeCheck -> shareVibeCheck(context, event.data, first as String)
                    is ShowError -> Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                    is NavigateToEditor -> (fourth as ((Any?) -> Unit)?)?.invoke(event.target)
                    is DraftPosted -> Toast.makeText(context, failureMessage, Toast.LENGTH_SHORT).show()
                    is DraftDiscarded -> Toast.makeText(context, failureMessage, Toast.LENGTH_SHORT).show()
                    is PostContent -> Toast.makeText(context, third as String, Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val comment = value as RefusedComment
                val context = host as Context
                // The toast is shown even when the draft is left untouched below.
                Toast.makeText(context, context.getString(messageRes(comment.reason)), Toast.LENGTH_LONG).show()
                // The lookup uses the refused comment's sendId, and its possibly null result feeds
                // all three restores.
                val sent: SentComment? = (first as SentCommentMemory).take(comment.sendId)
                val draftText = second as MutableState<String>
                // Put the refused text back only when the user has not started a new draft
                if (draftText.value.isBlank()) {
                    // With sent null, the draft gets the refused comment's own content, and both
                    // the reply target and the pending comment become null.
                    draftText.value = sent?.text ?: comment.content
                    (third as MutableState<Any?>).value = sent?.replyTo
                    (fourth as MutableState<SentComment?>).value = sent
                }
            }
            2 -> {
                val context = host as Context
                val (response, isVideo) = value as Pair<CallResponse, Boolean>
                // When the state holds null, only the response and the constructor fallbacks feed
                // the names below.
                val activeCall = (third as State<*>).value as ActiveCallResponse?
                val callerName = response.conversation_name
                    ?: activeCall?.conversation_name
                    ?: (first as String?)
                    ?: ""
                // This uses the same precedence as the name: response, then active call, then
                // fallback, then "". For example, null, "a.png", "b.png" gives "a.png".
                val callerAvatar = response.conversation_icon_url
                    ?: activeCall?.conversation_icon_url
                    ?: (second as String?)
                    ?: ""
                // A flag from either source is enough; a missing active call counts as not a group
                // call.
                val isGroupCall = response.is_group_call || activeCall?.is_group_call == true
                // Stays true when there is no active call or no initiator id. Otherwise it is true
                // only if the ids match ignoring case, so a null current user id gives false.
                var isCallInitiator = true
                if (activeCall != null) {
                    val initiatorId = activeCall.initiator_id
                    if (initiatorId != null) {
                        isCallInitiator = initiatorId.equals(
                            (fourth as MutableState<*>).value as String?,
                            ignoreCase = true,
                        )
                    }
                }
                val intent = Intent(context, CallActivity::class.java)
                intent.putExtra("call_id", response.call_id)
                intent.putExtra("token", response.room_token)
                intent.putExtra("url", response.server_url)
                intent.putExtra("is_video", isVideo)
                intent.putExtra("caller_name", callerName)
                intent.putExtra("caller_avatar", callerAvatar)
                intent.putExtra("is_group_call", isGroupCall)
                // Unlike caller_name, these two extras skip the constructor fallbacks and go
                // straight to an empty string.
                intent.putExtra(
                    "conversation_name",
                    response.conversation_name ?: activeCall?.conversation_name ?: "",
                )
                intent.putExtra(
                    "conversation_icon_url",
                    response.conversation_icon_url ?: activeCall?.conversation_icon_url ?: "",
                )
                intent.putExtra("is_call_initiator", isCallInitiator)
                context.startActivity(intent)
            }
            else -> {
                // Reaching else means mode 3, the only other mode the public constructors set.
                val mergerRef = fourth as Ref.ObjectRef<Any?>
                val downstream = host as FlowCollector<Any?>
                val part = value as kn.i_2
                // The merger is created from the transport on the first part only, then reused
                // from the shared reference on later emits.
                if (mergerRef.element == null) {
                    mergerRef.element = (third as m8.l_2).f.b()
                }
                val merger = mergerRef.element as k8.d_2
                val merged = merger.e(part)
                val fragmentIds = merger.b()
                // isLast is the inverse of merger.c() and is written into the built response as h.
                val isLast = !merger.c()
                var response: Any? = null
                // Empty payloads produce no response
                if (!merger.a()) {
                    // The merged map is read back through MapJsonReader together with the
                    // operation, adapters and fragment ids.
                    val builder = nf.d_2.A(
                        MapJsonReader(merged, emptyList()),
                        first as Operation,
                        null,
                        second as CustomScalarAdapters,
                        fragmentIds,
                    ).b()
                    builder.h = isLast
                    response = builder.a()
                }
                if (response != null) {
                    downstream.emit(response)
                }
            }
        }
    }
}
