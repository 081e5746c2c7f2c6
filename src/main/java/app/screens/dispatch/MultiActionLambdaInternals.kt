/*
 * A single-argument function whose integer branch picks the work it does: calling a border drawing
 * routine, submitting a Ludo token move, recording a media permission result, selecting a home
 * section, posting a settings task to a view, or filling lazy lists and grids for livestream chat,
 * profile media, the rewards shop and language settings. Each instance holds six captured values
 * and a branch number. invoke casts the captures, and its one argument, to the types that branch
 * expects, so a capture of the wrong type throws ClassCastException there. Branch 0 returns the
 * drawing call's result, and branch 5 returns null for a combo state it does not handle. Every
 * other path returns Unit.
 */
package app.screens.dispatch

// The branches of MultiActionLambda that nothing constructs (border drawing, Ludo moves, media permissions, profile grids, gift combos, language settings ...); left out of the build (README). MultiActionLambda.kt keeps branch 6, the chat navigation graph that ChatNavigationKt builds.

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.border.BorderLogic
import androidx.compose.foundation.contextmenu.j_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.settings.auth.ScopedComposableLambda
import chatui.LaunchScope
import kotlin.jvm.internal.Ref
import live.vync.core.media.IndexedFunctionAdapter
import live.vync.features.cylara.components.molecules.ChatMessageMapper
import live.vync.features.cylara.components.molecules.ListItemAccessor
import live.vync.features.cylara.game.ludo.api.LudoCommand
import live.vync.features.cylara.game.ludo.screens.submitCommand
import live.vync.features.editor.cinema.panels.TabContentDispatcher
import live.vync.features.home.components.bottomsheets.IndexedItemAccessor
import live.vync.features.home.components.mediapicker.AudioAttachmentScopeUpdate
import live.vync.features.home.components.organisms.ComposableSwitchFunction
import live.vync.features.home.components.organisms.HomeSectionAction
import live.vync.features.home.components.organisms.HomeSectionType
import live.vync.features.livestream.components.molecules.LivestreamChatItem
import live.vync.features.livestream.components.organisms.LivestreamLambdaFunction
import live.vync.features.livestream.gift.GiftPickerViewModel
import live.vync.features.livestream.gift.combo.ActionSignals
import live.vync.features.livestream.gift.combo.CallState
import live.vync.features.livestream.gift.combo.ChargedState
import live.vync.features.livestream.gift.combo.ComboGiftUpdate
import live.vync.features.livestream.gift.combo.ComboState
import live.vync.features.livestream.gift.combo.FailedResult
import live.vync.features.main.navigation.NavigatorContentLambda
import live.vync.features.messaging.activity.ChatRouteContent
import live.vync.features.messaging.activity.ChatNavigationLambda
import live.vync.features.messaging.activity.ChatRouteArgumentSetup
import live.vync.features.messaging.activity.openEvents
import live.vync.features.messaging.components.organisms.IndexedLambda
import live.vync.features.messaging.screens.ListItemKeySelector
import live.vync.features.profile.components.ProfileGridItem
import live.vync.features.profile.components.ProfileLambdaDispatcher
import live.vync.features.profile.components.noMediaLambda
import live.vync.features.profile.components.progressLambda
import live.vync.features.profile.screens.MiscMappingLambda
import live.vync.features.profile.viewmodel.FeedsSuccess
import live.vync.features.profile.viewmodel.ProfileState
import live.vync.features.qr.TimestampHolder
import live.vync.features.rewards.v2.share.ShareOpenReporter
import live.vync.features.rewards.v2.shop.ShopItemsContent
import live.vync.features.rewards.v2.shop.ShopReadyState
import live.vync.features.rewards.v2.shop.ShopScreenLambda2
import live.vync.features.settings.viewmodel.LanguageSettingsViewModel
import app.rewards.model.InviteBonusRules
import navargs.JsonElementWriter
import navgraph.RouteGraph
import output.BaseSettingsScreenKt
import routing.NavGraphBuilder2
import routing.RouteController
import routing.RouteEntry
import app.chat.ui.ComposeDispatch3
import app.util.AppHelpers

/**
 * Single-argument function whose work is chosen by [branch]; each branch reads its own
 * captured values from [capture0]..[capture5].
 */
class MultiActionLambdaInternals(
    val capture0: Any?,
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    val capture4: Any?,
    val capture5: Any?,
    val branch: Int,
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        // Branches 0 to 5 and 7 to 9 are matched here; any other number, negatives included, runs
        // the else branch that fills the language settings list.
        when (branch) {
            // All six captures are passed on unchanged, with the drawing scope last. This is the
            // one branch that hands back the called function's result instead of Unit.
            0 -> return BorderLogic.a(
                capture0 as BorderLogic,
                capture1 as RoundRect,
                capture2 as Ref.FloatRef,
                capture3 as Ref.ObjectRef,
                capture4 as Path,
                capture5 as Brush,
                input as DrawScope
            )
            // The input is the index of the token to move.
            1 -> {
                val coroutineScope = capture0 as LaunchScope
                val moving = capture1 as androidx.compose.runtime.MutableState<Boolean>
                val ludo = capture2 as live.vync.features.cylara.game.ludo.realtime.LudoRealtime
                val flags = capture3 as live.vync.features.cylara.game.screens.ScreenFlags
                val context = capture4 as android.content.Context
                val pendingToken = capture5 as LinkedHashMap<*, *>
                val index = input as Int
                // The index is wrapped as a MoveToken command, and submitCommand gets the scope,
                // the moving flag, the realtime object, the flags, the context and the pending map
                // as they were captured.
                submitCommand(coroutineScope, moving, ludo, flags, context, pendingToken, LudoCommand.MoveToken(index))
            }
            // The input maps each requested permission name to whether it was granted.
            2 -> {
                val activity = capture0 as Activity?
                val permissions = capture1 as Array<String>
                val requestInFlight = capture2 as androidx.compose.runtime.MutableState<Boolean>
                val scope = capture3 as androidx.compose.runtime.MutableState<AudioAttachmentScopeUpdate>
                val result = capture4 as androidx.compose.runtime.MutableState<Boolean>
                val resultScope = capture5 as androidx.compose.runtime.MutableState<Boolean>
                val granted = input as Map<String, Boolean>
                // This flag is set to true on every result, whatever was granted.
                requestInFlight.value = true
                // The resolved scope is stored first, because result and declined both read it
                // back from the state.
                scope.value = AppHelpers.resolveMediaPermission(granted)
                result.value = scope.value != AudioAttachmentScopeUpdate.NONE
                val declined = scope.value == AudioAttachmentScopeUpdate.NONE
                // This is false when there is no activity. Otherwise it is true only if every
                // permission is either CAMERA or fails the G0 check, so an empty permissions array
                // with an activity gives true.
                val denied = activity != null && permissions.all {
                    it == "android.permission.CAMERA" || !androidx.core.app.a_2.G0(it, activity)
                }
                // True only when nothing was resolved and denied holds. For example, a NONE scope,
                // a present activity and the permissions {CAMERA} give true.
                resultScope.value = declined && denied
            }
            // The input is the section action that was tapped. The view gives a CONTEXT_CLICK
            // haptic before any state changes.
            3 -> {
                val tab = capture0 as android.view.View
                val primaryPermission = capture1 as androidx.compose.runtime.MutableState<live.vync.features.home.components.organisms.HomeSectionAction?>
                val permissionGranted = capture2 as androidx.compose.runtime.MutableState<Any?>
                val permissionScope = capture3 as androidx.compose.runtime.MutableState<Any?>
                val resultNeedsSettings = capture4 as androidx.compose.runtime.MutableIntState
                val gallerySource = capture5 as androidx.compose.runtime.MutableState<live.vync.features.home.components.organisms.HomeSectionType>
                val action = input as HomeSectionAction
                tab.performHapticFeedback(android.view.HapticFeedbackConstants.CONTEXT_CLICK)
                // This is a reference comparison made before the assignment below, so only a
                // different action object clears permissionGranted; tapping the same instance
                // again keeps it.
                if (action !== primaryPermission.value) {
                    permissionGranted.value = null
                }
                primaryPermission.value = action
                // Each selection clears permissionScope, sets the int state to 1 and moves the
                // section type to DETAILS, whichever action was chosen.
                permissionScope.value = null
                resultNeedsSettings.intValue = 1
                gallerySource.value = HomeSectionType.DETAILS
            }
            // Adds one lazy item per message. An empty list adds nothing.
            4 -> {
                val messages = capture0 as List<Any?>
                val currentUserId = capture1 as String
                val isLoggedIn = capture2 as String?
                val viewerHasBoostedChannel = capture3 as String
                val permissionStatus = capture4 as (Any?, Any?) -> Unit
                val canPromptCinema = capture5 as ChatMessageMapper
                val offer = input as LazyListScope
                // The key and content-type adapters and the item content all read the same
                // messages list, which is passed twice to the item content, so indices line up
                // across them.
                offer.items(
                    count = messages.size,
                    key = IndexedFunctionAdapter(25, ComposableSwitchFunction(27), messages),
                    contentType = IndexedItemAccessor(messages, 12),
                    itemContent = composableLambdaInstance(
                        2039820996, true,
                        LivestreamChatItem(
                            messages,
                            messages,
                            currentUserId,
                            isLoggedIn,
                            viewerHasBoostedChannel,
                            permissionStatus,
                            canPromptCinema
                        )
                    )
                )
            }
            // Reacts to one combo gift state, reading the current value of each captured State at
            // the moment of the call.
            5 -> {
                val context = capture0 as android.content.Context
                val isNativeShare = capture1 as androidx.compose.runtime.State<Boolean>
                val giftCtaActive = capture2 as androidx.compose.runtime.State<GiftPickerViewModel>
                val giftContinueRecharging = capture3 as androidx.compose.runtime.State<() -> Unit>
                val giftLevelRequiredMessage = capture4 as androidx.compose.runtime.State<(Int) -> String>
                val onSend = capture5 as androidx.compose.runtime.State<String?>
                when (val signal = input as ComboState) {
                    is ChargedState -> {
                        // The coin balance is pushed only while the first captured flag is true.
                        if (isNativeShare.value) giftCtaActive.value.setCoins(signal.coinsBalance)
                    }
                    is ComboGiftUpdate -> {
                        // The balance is set only when the flag is true and the update carries
                        // one, but the captured callback runs on every update.
                        if (isNativeShare.value) signal.coinsBalance?.let(giftCtaActive.value::setCoins)
                        giftContinueRecharging.value()
                    }
                    // This signal is ignored and the branch returns Unit.
                    ActionSignals -> Unit
                    is CallState -> giftCtaActive.value.onGifterUpdate(signal.gifterId, signal.gifterLevel)
                    is FailedResult -> {
                        // A level is looked up only for the code "gift_level_required": the
                        // signal's own requiredLevel, or, when that is null, the tier of the first
                        // tile whose icon URL equals selectedGiftId. For example, a null
                        // requiredLevel, a selectedGiftId of "g2" and a tile with icon URL "g2"
                        // and tier 5 give 5. No matching tile gives null.
                        val requiredLevel =
                            if (signal.code == "gift_level_required") {
                                signal.requiredLevel ?: run {
                                    val state = giftCtaActive.value.stateFlow.uiState.value
                                    state.tiles.firstOrNull { it.getIconUrl() == state.selectedGiftId }?.getTier()
                                }
                            } else {
                                null
                            }
                        if (signal.code == "gift_level_required") {
                            // The gifter refresh is bumped only for the level code, and before the
                            // toast is shown.
                            giftCtaActive.value.bumpGifterRefresh()
                        }
                        // A known level is shown through the captured message formatter. Any other
                        // failure shows onSend's current value, which may be null.
                        android.widget.Toast.makeText(
                            context,
                            if (requiredLevel != null) giftLevelRequiredMessage.value(requiredLevel)
                            else onSend.value,
                            android.widget.Toast.LENGTH_SHORT,
                        ).show()
                    }
                    else -> {
                        // n() is called and then null is returned, so any combo state not named
                        // above is the only path of this branch that returns null.
                        androidx.media3.muxer.a_2.n()
                        return null
                    }
                }
            }
            // Builds the profile grid in this order: the filter header, an empty placeholder when
            // needed, the media items, then a progress cell.
            7 -> {
                val items = capture0 as List<Any?>
                val state = capture1 as ProfileState
                val isFilterExpanded = capture2 as androidx.compose.runtime.MutableState<Boolean>
                val onClick = capture3 as (Any?, Any?) -> Unit
                val onItemClick = capture4 as (Any?) -> Unit
                val onItemLongClick = capture5 as (Any?) -> Unit
                val source = input as LazyGridScope
                val accessor = ProfileLambdaDispatcher(15)
                // The "filter" header is added on every call, before any media.
                source.item(
                    span = accessor,
                    key = "filter",
                    content = composableLambdaInstance(1983205051, true, ScopedComposableLambda(isFilterExpanded, 18)),
                )
                // With no items the placeholder keyed "filter-empty" is added, and the items call
                // below then adds zero cells.
                if (items.isEmpty()) {
                    source.item(
                        span = ProfileLambdaDispatcher(16),
                        key = "filter-empty",
                        content = noMediaLambda,
                    )
                }
                val transformFactory = ProfileLambdaDispatcher(17)
                // Each media cell gets the list and the three click callbacks. Keys come from
                // IndexedLambda over the same list, so keys and contents stay aligned.
                source.items(
                    count = items.size,
                    key = IndexedLambda(12, transformFactory, items),
                    span = null,
                    contentType = ListItemKeySelector(items, 13),
                    itemContent = composableLambdaInstance(-1117249557, true, ProfileGridItem(items, onClick, onItemClick, onItemLongClick)),
                )
                // The progress cell appears only for a FeedsSuccess state whose hasMore is true.
                // Any other state adds nothing after the media.
                if ((state as? FeedsSuccess)?.hasMore == true) {
                    source.item(
                        span = ProfileLambdaDispatcher(18),
                        key = null,
                        content = progressLambda,
                    )
                }
            }
            // The input string is not used right away: together with the captured values it goes
            // into a BaseSettingsScreenKt runnable.
            8 -> {
                val view = capture0 as android.view.View
                val alive = capture1 as java.util.concurrent.atomic.AtomicBoolean
                val recyclerView = capture2 as live.vync.features.qr.TimestampHolder
                val items = capture3 as (List<TimestampHolder>) -> Unit
                val timestamps = capture4 as androidx.compose.runtime.MutableIntState
                val adapter = capture5 as androidx.compose.runtime.MutableState<Any?>
                val twemojiManager = input as String
                // view.post queues the runnable on the view's UI thread, so it runs after invoke
                // has returned, not inside it.
                view.post(
                    BaseSettingsScreenKt(
                        view,
                        timestamps,
                        adapter,
                        twemojiManager,
                        alive,
                        items,
                        recyclerView,
                    )
                )
            }
            // Builds the shop list in this order: balance, blocked (only when canPrompt is
            // non-null), bought, then one row per shop element.
            9 -> {
                val canPrompt = capture0 as InviteBonusRules?
                val context = capture1 as java.util.ArrayList<Any?>
                val message = capture2 as ShopReadyState
                val onBoost = capture3 as (() -> Unit)?
                val listenControls = capture4 as () -> Unit
                val onIndex = capture5 as (String) -> Unit
                val source = input as LazyListScope
                // The balance row reads the ready state that each item row also gets.
                source.item(key = "balance", content = composableLambdaInstance(-136448638, true, ShopScreenLambda2(message, 0)))
                // canPrompt is nullable. A null value drops the "blocked" row, and the same value
                // is passed to every item row as well.
                if (canPrompt != null) {
                    source.item(
                        key = "blocked",
                        content = composableLambdaInstance(-262199011, true, j_2(25, canPrompt, onBoost)),
                    )
                }
                source.item(key = "bought", content = composableLambdaInstance(687680505, true, ShopScreenLambda2(listenControls, 1)))
                // Row count, keys and content types all come from the same captured ArrayList. An
                // empty list leaves only the fixed rows.
                source.items(
                    count = context.size,
                    key = ListItemAccessor(12, context, MiscMappingLambda(28)),
                    contentType = ListItemAccessor(13, context),
                    itemContent = composableLambdaInstance(802480018, true, ShopItemsContent(context, message, canPrompt, onIndex)),
                )
            }
            else -> {
                // Runs for every branch number not matched above and adds two rows to a lazy list.
                val viewModel = capture0 as LanguageSettingsViewModel
                val coroutineScope = capture1 as LaunchScope
                val context = capture2 as Activity
                val loadToken = capture3 as androidx.compose.runtime.State<Any?>
                val accessibility = capture4 as List<Any?>
                val navPage = capture5 as androidx.compose.runtime.State<Any?>
                val source = input as LazyListScope
                // Neither row has a key, so Compose tells them apart by position; the first row
                // gets the view model, scope, activity and loadToken.
                source.item(
                    content = composableLambdaInstance(
                        -1574376835,
                        true,
                        androidx.compose.foundation.text.o1(22, viewModel, coroutineScope, context, loadToken),
                    ),
                )
                // The second row also gets the captured list, navPage and the constant 7.
                source.item(
                    content = composableLambdaInstance(
                        -1807297882,
                        true,
                        ComposeDispatch3(
                            accessibility,
                            loadToken,
                            coroutineScope,
                            viewModel,
                            context,
                            navPage,
                            7,
                        ),
                    ),
                )
            }
        }
        // Every branch except 0, and the null path of branch 5, ends here and returns Unit.
        return Unit
    }
}
