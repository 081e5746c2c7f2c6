/*
 * Packs many small callbacks into one function type: each instance keeps three captured values and
 * a selector, and invoke casts those values and its single input to the types that selector's case
 * expects. The cases cover semantics setters, text selection and context menus, drawing and border
 * callbacks, lifecycle observers paired with dispose actions, lazy list builders, a WebView
 * factory, an outbox SQL update, state reducers for an audio room, offset and layer math, and
 * navigation registration. Callers must pair the selector with matching argument types and order,
 * or the casts throw ClassCastException.
 */
package androidx.compose.foundation

import kotlinx.coroutines.CoroutineScope
import android.content.Context
import android.webkit.WebView

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.border.BorderLogic
import androidx.compose.foundation.contextmenu.j_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.a
import androidx.compose.foundation.text.input.internal.selection.d
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.livedata.b
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.core.view.s_2
import androidx.core.view.t_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.g0_2
import androidx.lifecycle.p_2

import io.livekit.android.room.Room

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

import ui.state.CommunityDetailDisposeAction
import ui.state.DisposeAction
import effects.ListStateHolder
import effects.ListStateSource
import live.vync.core.components.SelectorLambda
import live.vync.core.components.decor.EntryAnimation
import live.vync.core.components.decor.OrbitTrailState
import live.vync.core.mentions.MentionFieldController
import live.vync.core.mentions.ui.ItemKeyExtractor
import live.vync.core.mentions.ui.MentionSuggestionItemContent
import live.vync.core.outbox.database.OutboxDao_Impl
import live.vync.core.outbox.database.OutboxSendState
import live.vync.core.utils.ReaderWebViewClient
import live.vync.core.utils.WebViewActivity
import live.vync.features.account.AccountListItemContent
import live.vync.features.account.AccountSwitcherUiState
import live.vync.features.account.AccountSwitcherViewModel
import live.social.features.cylara.api.HandRaiseResponse
import live.vync.features.cylara.components.organisms.RoomSemanticsLambda
import live.vync.features.cylara.game.ludo.ui.PlayerResult
import live.vync.features.cylara.game.ui.lobby.CallBubbleClickAction
import live.vync.features.cylara.game.ui.lobby.LobbyParticipantItem
import live.vync.features.cylara.game.ui.table.TableSemanticsAction
import live.vync.features.cylara.gift.GiftFlight
import live.vync.features.cylara.gift.GiftFlightState
import live.vync.features.cylara.manager.CylaRaManager
import live.vync.features.cylara.manager.CylaRaState
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import live.features.cylara.video.CameraFacing
import live.features.cylara.video.StageJoinForm
import live.features.cylara.video.StageJoinOffer
import live.vync.features.auth.AuthViewModel
import live.vync.features.auth.components.CountryListItem
import live.vync.features.auth.navigation.handleSheetError
import live.vync.features.auth.navigation.registerAuthRoute
import androidx.navigation.NavHostController
import androidx.navigation.NavGraphBuilder
import permissions.PermissionHelper
import sqlite.DaoContinuation

// Several lambdas share this class; [selector] picks the body that [invoke] runs.
class l_2(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val selector: Int
) : Function1<Any?, Any?> {

    /**
     * Takes the selector first and the string last, then reorders them into the primary
     * constructor's slots, so arg1 still holds the string.
     */
    constructor(selector: Int, arg2: Any?, arg3: Any?, arg1: String?) : this(arg1, arg2, arg3, selector)

    /**
     * Builds selector 13 with lastError in arg1, state in arg2 and id in arg3, the slots that case
     * 13 reads back; the dao argument is not kept.
     */
    constructor(dao: OutboxDao_Impl, state: OutboxSendState, lastError: String?, id: String?) :
        this(lastError, state, id, 13)

    /**
     * Only the selector chooses the branch, and the same input is cast differently in each branch,
     * so a wrong pairing fails at runtime rather than at compile time.
     */
    override fun invoke(input: Any?): Any? {
        return when (selector) {
            0 -> {
                val receiver = input as SemanticsPropertyReceiver
                c(arg1 as String, arg2 as CoroutineScope, arg3 as BasicTooltipState, receiver)
            }
            1 -> {
                val offset = input as Offset
                TextFieldSelectionState.k(arg1 as Ref.LongRef, arg2 as TextFieldSelectionState, arg3 as Ref.LongRef, offset)
            }
            2 -> {
                val offset = input as Offset
                a(arg1 as () -> Unit, arg2 as TextFieldSelectionState, arg3 as () -> Unit, offset)
            }
            3 -> {
                val scope = input as TextContextMenuBuilderScope
                d(arg1 as TextFieldSelectionState, arg2 as CoroutineScope, arg3 as Context, scope)
            }
            4 -> {
                val scope = input as DisposableEffectScope
                b(arg1 as g0_2, arg2 as LifecycleOwner, arg3 as MutableState<*>, scope)
            }
            5 -> {
                val drawScope = input as DrawScope
                BorderLogic.e(arg1 as BorderLogic, arg2 as RoundRect, arg3 as Brush, drawScope)
            }
            6 -> {
                val drawScope = input as DrawScope
                BorderLogic.b(arg1 as BorderLogic, arg2 as Rect, arg3 as Brush, drawScope)
            }
            7 -> {
                val scope = input as DisposableEffectScope
                // The observer is built from arg2 and arg3 before registration, so the same
                // instance can be passed to the returned dispose action.
                val observer = t_2(1, arg2 as p_2, arg3 as State<*>)
                (arg1 as LifecycleOwner).lifecycle.addObserver(observer)
                // Returning the owner and observer together as the effect result gives the dispose
                // step what it needs to detach from the same lifecycle the observer was added to.
                CommunityDetailDisposeAction(0, arg1, observer)
            }
            8 -> {
                val scope = input as DisposableEffectScope
                // One empty reference is shared by the observer and the dispose action, so a value
                // the observer stores later is visible when the effect is disposed.
                val ref = Ref.ObjectRef<Any>()
                val observer = s_2(arg2 as ListStateSource, ref, arg3 as Function1<Any, Any>, 1)
                (arg1 as LifecycleOwner).lifecycle.addObserver(observer)
                DisposeAction(arg1, observer, ref, 1)
            }
            9 -> {
                val scope = input as DisposableEffectScope
                val ref = Ref.ObjectRef<Any>()
                // Same pattern as case 8 but for a ListStateHolder, with different variant numbers
                // for the observer and the dispose action.
                val observer = s_2(arg2 as ListStateHolder, ref, arg3 as Function1<Any, Any>, 2)
                (arg1 as LifecycleOwner).lifecycle.addObserver(observer)
                DisposeAction(arg1, observer, ref, 0)
            }
            10 -> {
                val density = arg1 as Density
                // roundToPx converts each Dp state to whole pixels, so at density 2.5 a 3dp value
                // gives 8 px (7.5 rounded); reading the states here picks up their current values
                // on every call.
                val x = density.roundToPx((arg2 as State<Dp>).value)
                val y = density.roundToPx((arg3 as State<Dp>).value)
                IntOffset(x, y)
            }
            11 -> {
                val drawScope = input as CacheDrawScope
                val trails = arg1 as List<OrbitTrailState>
                // half is the radius of the largest circle that fits; a 200 by 300 px area gives
                // 100.
                val half = drawScope.size.minDimension / 2f
                // One dp expressed relative to the radius
                val stroke = drawScope.toPx(Dp(1f)) / half
                var i = 0
                while (i < trails.size) {
                    val trail = trails[i]
                    val layer = trail.orbit
                    // Trails with zero or negative stroke keep whatever drawStyle they already
                    // had; the others get a rounded stroke of at least the 1dp floor, so a layer
                    // stroke of 0.01 becomes 0.02 in the example above.
                    if (layer.stroke > 0f) {
                        trail.drawStyle = Stroke(
                            width = maxOf(layer.stroke, stroke),
                            cap = StrokeCap.Round,
                            join = StrokeJoin.Round
                        )
                    }
                    // The null check makes the PathMeasure set up once per trail, so rebuilding
                    // the draw cache does not reset progress or replace the animated path of a
                    // trail already drawing in.
                    if (layer.enter === EntryAnimation.Draw && trail.pathMeasure == null) {
                        val pm = PathMeasure()
                        pm.setPath(trail.path, false)
                        // Progress starts at the full path length, measured open (forceClosed
                        // false), so the trail begins from its whole length.
                        trail.progress = pm.length
                        trail.pathMeasure = pm
                        trail.animatedPath = Path()
                    }
                    i++
                }
                // The per-trail setup above runs when the cache is built; the draw callback
                // registered here receives the radius and the prepared trails.
                drawScope.onDrawWithContent(
                    androidx.compose.foundation.gestures.snapping.b_2(
                        arg2 as Animatable<*, *>, arg3 as State<*>, half, trails
                    )
                )
            }
            12 -> {
                val scope = input as LazyListScope
                val listState = arg1 as State<List<Any>>
                val controller = arg2 as MentionFieldController
                val textFieldState = arg3 as TextFieldState
                // The list is read once, so the count, key lookup, type lookup and item content
                // all see the same snapshot of suggestions.
                val items = listState.value
                val keyFn = ItemKeyExtractor(items, 0, SelectorLambda(8))
                val typeFn = ItemKeyExtractor(items, 1)
                val itemContent = MentionSuggestionItemContent(items, controller, textFieldState)
                scope.items(
                    items.size, keyFn, typeFn,
                    (composableLambdaInstance(802480018, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit)
                )
                Unit
            }
            13 -> {
                val outboxState = arg2 as OutboxSendState
                val lastErrorValue = arg1 as String?
                val idValue = arg3 as String?
                val diContext = input as DaoContinuation
                // The three placeholders are bound by position: 1 is the state, 2 the error text,
                // 3 the row id.
                val stmt = diContext.prepare("UPDATE outbox_send SET state = ?, lastError = ? WHERE id = ?")
                try {
                    val status = OutboxDao_Impl.statusToString(outboxState)
                    stmt.bindString(1, status)
                    // A null error is written as SQL NULL instead of a string, so clearing the
                    // error leaves the column empty.
                    if (lastErrorValue == null) stmt.bindNull(2) else stmt.bindString(2, lastErrorValue)
                    stmt.bindString(3, idValue)
                    stmt.execute()
                } finally {
                    // Closing in finally releases the statement even when binding or execute
                    // throws; the exception still propagates to the caller.
                    stmt.close()
                }
                Unit
            }
            14 -> {
                val context = input as Context
                val url = arg1 as String
                val activity = arg2 as WebViewActivity
                // Wraps arg3 state with variant 6 and hands it to the WebView client together with
                // the activity and start URL.
                val filter = androidx.compose.foundation.text.contextmenu.provider.b_2(arg3 as MutableState<Any>, 6)
                val webView = WebView(context)
                // JavaScript and DOM storage are enabled for the page, while file and content URI
                // access, multiple windows and script-opened windows are switched off before any
                // URL loads.
                webView.settings.javaScriptEnabled = true
                webView.settings.domStorageEnabled = true
                webView.settings.allowFileAccess = false
                webView.settings.allowContentAccess = false
                webView.settings.setSupportMultipleWindows(false)
                webView.settings.javaScriptCanOpenWindowsAutomatically = false
                webView.webViewClient = ReaderWebViewClient(activity, url, filter)
                // The client is attached before loadUrl, so the first navigation already goes
                // through ReaderWebViewClient.
                webView.loadUrl(url)
                webView
            }
            15 -> {
                val scope = input as LazyListScope
                val switcherState = arg1 as State<AccountSwitcherUiState>
                val viewModel = arg2 as AccountSwitcherViewModel
                val onAddAccount = arg3 as Function0<Unit>
                // Accounts are read from the state once, so the item count and the key and content
                // lookups use one consistent list.
                val accounts = switcherState.value.accounts
                val keyFn = ItemKeyExtractor(accounts, 2, SelectorLambda(12))
                val typeFn = ItemKeyExtractor(accounts, 3)
                val itemContent = AccountListItemContent(accounts, viewModel, switcherState)
                scope.items(
                    accounts.size, keyFn, typeFn,
                    (composableLambdaInstance(802480018, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit)
                )
                // A single item with the fixed key "add-account" is appended after all accounts,
                // so it always comes last and keeps a stable identity across recompositions.
                scope.item(
                    "add-account", null,
                    (composableLambdaInstance(-438219474, true, j_2(2, onAddAccount, switcherState))
                        as @Composable LazyItemScope.() -> Unit)
                )
                Unit
            }
            16 -> {
                val mapSelector = arg1 as StageJoinOffer
                val formState = arg2 as MutableState<StageJoinForm>
                val ctx = arg3 as Context
                // The result map passed in is not read; granted status is queried again from the
                // context, where 0 is PackageManager.PERMISSION_GRANTED.
                val perms = input as Map<*, *>
                val seats = formState.value.seats
                val micGranted = PermissionHelper.checkSelfPermission(ctx, "android.permission.RECORD_AUDIO") == 0
                val camGranted = PermissionHelper.checkSelfPermission(ctx, "android.permission.CAMERA") == 0
                // The form is replaced, not mutated, so observers of formState see one new value;
                // the microphone result fills two flags, and the camera flag is cleared whenever
                // the seats report full.
                formState.value = StageJoinForm(
                    mapSelector, seats,
                    micGranted, camGranted, micGranted,
                    camGranted && !seats.isFull,
                    CameraFacing.FRONT, false
                )
                // Seats carry over from the old form, while camera facing resets to FRONT and the
                // last flag to false on every call.
                Unit
            }
            17 -> {
                val player = arg2 as PlayerResult
                val onRetry = arg1 as String?
                val onExit = arg3 as String?
                val semantics = input as SemanticsPropertyReceiver
                // A null place is dropped, not printed as "null".
                val placeStr = player.place?.toString()
                val nameStr = player.name
                // arg1 only appears in the description for the current player; arg3 is added for
                // every player when non-null.
                val retryStr = if (player.isMe) onRetry else null as String?
                semantics.contentDescription = listOfNotNull(placeStr, nameStr, retryStr, onExit).joinToString(", ")
                Unit
            }
            18 -> {
                val scope = input as LazyListScope
                val participants = arg1 as List<*>
                val subscribedActions = arg2 as Set<String>
                val onAction = arg3 as Function1<String, Unit>
                val keyFn = ItemKeyExtractor(participants, 14, RoomSemanticsLambda(17))
                val typeFn = ItemKeyExtractor(participants, 15)
                val itemContent = LobbyParticipantItem(participants, subscribedActions, onAction)
                scope.items(
                    participants.size, keyFn, typeFn,
                    (composableLambdaInstance(802480018, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit)
                )
                Unit
            }
            19 -> {
                val shortLabel = arg1 as String
                val removeLabel = arg2 as Function1<String, Unit>
                val userId = arg3 as String
                val semantics = input as SemanticsPropertyReceiver
                // Replaces all custom actions with one labelled by arg1; triggering it runs
                // CallBubbleClickAction with the arg2 callback and the user id.
                semantics.customActions = listOf(
                    CustomAccessibilityAction(shortLabel, CallBubbleClickAction(removeLabel, userId, 1))
                )
                Unit
            }
            20 -> {
                val expandAnim = arg1 as Animatable<Float, *>
                val pulseAnim = arg2 as Animatable<Float, *>
                val visibleState = arg3 as MutableState<Boolean>
                val graphicsLayer = input as GraphicsLayerScope
                val expand = expandAnim.value
                // Growth and pulse multiply: expand 0 with pulse 1 gives 1.0, expand 1 with pulse
                // 0 gives 1.5 times 0.6, which is 0.9.
                val scale = (0.5f * expand + 1f) * (pulseAnim.value * 0.4f + 0.6f)
                graphicsLayer.scaleX = scale
                graphicsLayer.scaleY = scale
                // While visible, alpha fades as the expansion grows, 1 at expand 0 and 0 at expand
                // 1; when not visible it is 0 at any expansion.
                graphicsLayer.alpha = if (!visibleState.value) 0f else 1f - expand
                Unit
            }
            21 -> {
                val giftFlight = arg1 as GiftFlight
                val offsetProvider = arg2 as Function0<Offset>
                val progressState = arg3 as Animatable<Float, *>
                val density = input as Density
                // The flight position is made relative to the origin supplied by arg2, evaluated
                // on every call.
                val originOffset = giftFlight.position - offsetProvider()
                val x = originOffset.x + density.toPx(Dp(8f))
                val y = originOffset.y - density.toPx(Dp(34f))
                val rise = density.toPx(Dp(16f)) * progressState.value
                // At density 2, a relative offset of (100, 200) and progress 0.5 give x 100 + 16 =
                // 116 and y 200 - 68 - 16 = 116, so the item rises 16dp over the whole progress.
                IntOffset(x.roundToInt(), (y - rise).roundToInt())
            }
            22 -> {
                val originState = arg1 as MutableState<Offset>
                val flightState = arg2 as GiftFlightState
                val density = arg3 as Density
                val coords = input as LayoutCoordinates
                // The top-left position in root coordinates goes into arg1 state on each layout
                // pass.
                originState.value = coords.positionInRoot()
                val bounds = coords.boundsInRoot()
                // The flight origin is the horizontal center of the bounds, 170dp above their
                // bottom edge; at density 2 with bottom 1000 px that is y 660.
                flightState.origin = Offset(
                    bounds.center.x,
                    bounds.bottom - density.toPx(Dp(170f))
                )
                Unit
            }
            23 -> {
                val room = arg1 as Room
                val isModError = arg2 as Boolean
                val discussionManager = arg3 as CylaRaManager
                val state = input as CylaRaState
                // Reference equality: a state that belongs to another room instance is returned
                // unchanged.
                if (state.room !== room) {
                    state
                } else if (isModError && discussionManager.discussionVideo.value?.room !== room) {
                    state
                } else {
                    // Reached when the room matches and either the flag is false or the video room
                    // matches, so a false flag always clears showDash for this room.
                    state.copy(showDash = isModError)
                }
            }
            24 -> {
                val onStopSharing = arg1 as String?
                val participantList = arg2 as List<AudioParticipantInfo>
                val onEndForAll = arg3 as String?
                val state = input as CylaRaState
                // The participant count is taken from the new list's size, so it matches
                // participants; the track and sid are cleared while isScreensharing is set true.
                state.copy(
                    participantCount = participantList.size,
                    participants = participantList,
                    screenshareTrack = null, screenshareParticipantSid = null,
                    isScreensharing = true, screenshareParticipantName = onEndForAll,
                    screenshareParticipantIdentity = onStopSharing
                )
            }
            25 -> {
                val responses = arg1 as List<HandRaiseResponse>
                val participants = arg2 as ArrayList<AudioParticipantInfo>
                val room = arg3 as Room
                val state = input as CylaRaState
                // Map plus lets new response times overwrite existing entries with the same id; if
                // responses repeat an id, associate keeps the last one.
                val updatedTimes = state.handRaisedAt + responses.associate {
                    it.id to it.raisedAt
                }
                state.copy(
                    participants = participants,
                    isHandRaisePending = if (state.currentUserRole == CylaRaRole.AUDIENCE)
                        participants.any { p ->
                            p.handRaiseId?.isNotBlank() == true &&
                            p.identity == room.localParticipant.identity?.value
                        }
                    else state.isHandRaisePending,
                    handRaisedAt = updatedTimes
                )
            }
            26 -> {
                val lastSeenRef = arg1 as MutableState<Long?>
                val prevTimestampState = arg2 as MutableLongState
                val lastFiredRef = arg3 as MutableLongState
                val currentTimestamp = input as Long
                val lastSeen = lastSeenRef.value
                // No recorded timestamp means the check passes without touching any state.
                if (lastSeen == null) {
                    true
                } else {
                    // With lastSeen 10000 and prev 11200 the gap is 1200, within 1500, so it
                    // passes; the absolute value makes the order of the two times irrelevant.
                    val deltaFromPrev = (prevTimestampState.longValue - lastSeen).let { if (it < 0) -it else it } <= 1_500L
                    // Strictly more than 5000 since the last firing also passes: current 20000 and
                    // last fired 16000 give 4000, which fails if the gap test failed too.
                    val timeSinceLast = currentTimestamp - lastFiredRef.longValue > 5_000L
                    if (deltaFromPrev || timeSinceLast) {
                        // Passing clears the recorded timestamp, so the next call takes the null
                        // branch; the last-fired time is never updated here.
                        lastSeenRef.value = null
                        true
                    } else false
                }
            }
            27 -> {
                val scope = input as LazyListScope
                val countries = arg1 as List<*>
                val dialCodes = arg2 as Function1<Any?, Unit>
                val onSelect = arg3 as Function0<Unit>
                // Like the other list cases, the country count, keys, content types and row
                // content all come from the same captured list.
                val keyFn = ItemKeyExtractor(countries, 19, TableSemanticsAction(27))
                val typeFn = ItemKeyExtractor(countries, 20)
                val itemContent = CountryListItem(countries, dialCodes, onSelect)
                scope.items(
                    countries.size, keyFn, typeFn,
                    (composableLambdaInstance(802480018, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit)
                )
                Unit
            }
            // Selector 28 registers the auth route; every selector outside 0 to 28 falls to the
            // else branch, which treats the input as a Throwable and passes it to the sheet error
            // handler.
            28 -> registerAuthRoute(arg1 as NavHostController, arg2 as () -> Unit, arg3 as AuthViewModel, input as NavGraphBuilder)
            else -> handleSheetError(arg1 as SheetState, arg2 as () -> Unit, arg3 as MutableState<Any?>, input as Throwable)
        }
    }
}
