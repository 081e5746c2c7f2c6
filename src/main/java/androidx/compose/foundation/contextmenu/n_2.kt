/*
 * Packs many different two-argument callbacks into one Function2 class. Each instance stores up to
 * three captured values and an integer selector, and invoke casts those captures and its two call
 * arguments to the types the chosen branch expects before running it. Most branches forward to a
 * single function, many of them passing a Composer and an Int taken from the call. A few branches
 * instead run inline handlers that update MutableState values, view models or a ticker list. The
 * constructor used decides which field holds which capture, so a branch's casts only succeed when
 * the instance was built with the matching selector and argument order; a mismatch fails with
 * ClassCastException when invoke runs.
 */
package androidx.compose.foundation.contextmenu

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.d
import androidx.compose.foundation.lazy.staggeredgrid.e
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DateRangePickerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn
import live.vync.core.media.MediaFile
import live.vync.core.utils.CallState
import live.vync.features.cylara.components.organisms.headerChipContent
import live.vync.features.cylara.components.organisms.roomSetContent
import live.vync.features.cylara.game.ui.table.CardCounter
import live.vync.features.cylara.game.ui.table.TableStateHolder
import live.vync.features.cylara.game.ui.table.invokeSlotContent
import live.vync.features.cylara.watch.MoreMenuItem
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.cinema.animation.KeyframeTrack
import live.vync.features.editor.cinema.animation.easingCurves
import live.vync.features.editor.cinema.panels.ExportAction
import live.vync.features.editor.models.ExportResolution
import live.vync.features.home.components.organisms.invokeInteractionSettings
import live.vync.features.home.edit.EditPostViewModel
import live.vync.features.home.edit.topAppBar
import live.social.features.home.models.FeedSettings
import live.vync.features.home.viewmodel.FeedComposerViewModel
import live.vync.features.livestream.chat.ComboEvent
import live.vync.features.livestream.gift.ComboGiftDto
import live.vync.features.livestream.gift.combo.ComboLane
import live.vync.features.livestream.ticker.FanfareKind
import live.vync.features.livestream.ticker.FanfareTicker
import live.vync.features.livestream.ticker.TickerItem
import live.vync.features.main.navigation.openExternalLink
import live.vync.features.main.navigation.tabDestinationContent
import live.vync.features.messaging.background.ChatBackgroundStore
import live.vync.features.messaging.background.PhotoBackground
import live.vync.features.messaging.background.updatePhotoTileContent
import live.vync.features.messaging.components.organisms.dateRangeConfirmButton
import live.vync.features.messaging.events.datePickerConfirmButton
import live.vync.features.profile.components.showConfirmButton
import live.vync.features.search.components.molecules.invokeFeedVideoContent
import live.vync.features.search.models.SearchMediaInfo
import live.vync.features.search.models.SearchResultItem
import live.vync.features.verification.screens.verificationTypeContent
import live.vync.features.verification.viewmodel.VerificationViewModel
import live.vync.features.widget.WidgetData
import live.vync.features.widget.compactActionButtonContent
import live.vync.features.widget.labeledActionTileIconContent
import live.vync.features.widget.quickActionsLayoutContent

/** Merged two-argument lambda whose body is chosen by [selector]. */
class n_2 : Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch of invoke. Any value not matched by 0 to 26, including negative ones, falls
     * through to the final else branch.
     */
    @JvmField val selector: Int
    @JvmField val firstArg: Any?
    @JvmField val secondArg: Any?
    @JvmField val thirdArg: Any?

    constructor(first: Any?, function: Function1<*, *>, second: Any?, selector: Int) {
        // Stores the Function1 in thirdArg and the following argument in secondArg, the reverse of
        // the parameter order, so callers must pass them in the order the target branch casts them
        // back.
        this.selector = selector
        this.firstArg = first
        this.thirdArg = function
        this.secondArg = second
    }

    constructor(first: Any?, second: Any?, third: Any?, selector: Int) {
        // Keeps the captures in the order they are passed, unlike the Function1 constructor above.
        this.selector = selector
        this.firstArg = first
        this.secondArg = second
        this.thirdArg = third
    }

    constructor(onClick: Function0<*>, modifier: Modifier, text: String) {
        // Fixes the selector at 4 and stores onClick in secondArg and modifier in firstArg, the
        // same fields branch 4 casts them back from for headerChipContent.
        this.selector = 4
        this.secondArg = onClick
        this.firstArg = modifier
        this.thirdArg = text
    }

    /**
     * Returns the chosen branch's result: whatever the forwarded call yields, or Unit for the
     * inline handlers. p1 and p2 are cast per branch, so a caller must pass the types that branch
     * expects.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (selector) {
            0 -> a(firstArg as Modifier, secondArg as ContextMenuColors, thirdArg as (Modifier) -> Modifier, p1 as Composer, p2 as Int)
            // Branches 1 and 2 take the same captures except the arrangement, Horizontal for 1 and
            // Vertical for 2, and are called with a Density and Constraints rather than a
            // Composer.
            1 -> d(firstArg as PaddingValues, secondArg as StaggeredGridCells, thirdArg as Arrangement.Horizontal, p1 as Density, p2 as Constraints)
            2 -> e(firstArg as PaddingValues, secondArg as StaggeredGridCells, thirdArg as Arrangement.Vertical, p1 as Density, p2 as Constraints)
            // Both Ref.LongRef captures are mutable holders owned by this instance, so anything
            // the called function writes into them carries over to the next call of the same
            // instance.
            3 -> TextFieldSelectionState.e(firstArg as Ref.LongRef, secondArg as TextFieldSelectionState, thirdArg as Ref.LongRef, p1 as PointerInputChange, p2 as Offset)
            4 -> headerChipContent(
                secondArg as () -> Unit,
                firstArg as Modifier,
                thirdArg as String,
                p1 as Composer,
                p2 as Int,
            )
            // The captures are reordered for roomSetContent: firstArg is the list, thirdArg the
            // callback and secondArg the set.
            5 -> roomSetContent(firstArg as List<Int>, thirdArg as (Int) -> Unit, secondArg as Set<Int>, p1 as Composer, p2 as Int)
            6 -> invokeSlotContent(firstArg as (Int, Modifier, Float, Composer) -> Unit, secondArg as TableStateHolder, thirdArg as CardCounter, p1 as Composer, p2 as Int)
            7 -> MoreMenuItem(firstArg as () -> Unit, secondArg as String, thirdArg as MutableState<Boolean>, p1 as Composer, p2 as Int)
            8 -> {
                val viewModel = firstArg as VideoEditorViewModel
                val onResult = secondArg as (ByteArray?, String) -> Unit
                val showResolutionDialog = thirdArg as MutableState<Boolean>
                val selected = p1 as ExportResolution
                val action = p2 as ExportAction
                // Closes the resolution dialog before starting the save, so it is dismissed
                // whichever action was picked.
                showResolutionDialog.value = false
                // SAVE_ONLY and SAVE_AND_SHARE differ only in the shareAfterSave flag; onResult is
                // handed to the view model unchanged in both cases.
                when (action) {
                    ExportAction.SAVE_ONLY -> viewModel.saveVideo(selected, shareAfterSave = false, onResult)
                    ExportAction.SAVE_AND_SHARE -> viewModel.saveVideo(selected, shareAfterSave = true, onResult)
                }
                Unit
            }
            9 -> {
                val viewModel = firstArg as VideoEditorViewModel
                val track = secondArg as KeyframeTrack
                val selectedProperty = thirdArg as MutableState<Pair<String, Number>?>
                val timeMs = p1 as Long
                val value = p2 as Long
                // Writes the keyframe through the view model first, then records the track's
                // property and the same value in selectedProperty.
                viewModel.updateOverlayAnimation(track.property, timeMs, value)
                selectedProperty.value = track.property to value
            }
            10 -> {
                val scope = firstArg as PointerInputScope
                val currentTimeMs = secondArg as State<Long>
                val dragProgress = thirdArg as MutableState<Long?>
                val change = p1 as PointerInputChange
                // Consumes the pointer change so later handlers in the chain see it as already
                // handled.
                change.consume()
                val localWidth = scope.size.width.toFloat()
                val curves = easingCurves
                // Maps the pointer's x position to a time in proportion to the scope width. With a
                // width of 400 px, x = 100 and currentTimeMs = 8000, the result is 8000 × 0.25 =
                // 2000. coerceIn keeps drags past either edge inside 0..currentTimeMs: x = 500
                // gives 10000, clamped to 8000, and x = -40 gives -800, clamped to 0.
                dragProgress.value = if (localWidth > 0f) {
                    (currentTimeMs.value * (change.position.x / localWidth))
                        .roundToInt()
                        .toLong()
                        .coerceIn(0L, currentTimeMs.value)
                } else {
                    // With a zero width the proportion would divide by zero, so the progress falls
                    // back to 0.
                    0L
                }
            }
            // The second capture is cast to a ten-argument function and handed on as is.
            11 -> invokeInteractionSettings(
                firstArg as FeedSettings,
                secondArg as Function10<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Unit>,
                thirdArg as (Boolean) -> Unit,
                p1 as Composer,
                p2 as Int,
            )
            12 -> topAppBar(firstArg as () -> Unit, secondArg as EditPostViewModel, thirdArg as State<Boolean>, p1 as Composer, p2 as Int)
            13 -> {
                val viewModel = firstArg as FeedComposerViewModel
                val targetKey = secondArg as MutableState<MediaFile?>
                val mediaList = thirdArg as State<List<MediaFile>>
                val newUri = p1 as Uri
                val newMimeType = p2 as String
                // targetKey.value must be non-null here, or the !! throws. The replacement is
                // built once and then swapped in for every entry whose uri equals the target's
                // uri, leaving other items in their order.
                val replacement = viewModel.replaceMedia(targetKey.value!!, newUri, newMimeType)
                viewModel.setMediaList(
                    mediaList.value.map { item ->
                        if (item.uri == targetKey.value!!.uri) replacement else item
                    },
                )
                // Clearing targetKey has to come after the map, because the map's lambda still
                // reads targetKey.value.
                targetKey.value = null
            }
            14 -> {
                val pendingCallPeerId = firstArg as MutableState<String?>
                val pendingCallState = secondArg as MutableState<CallState?>
                val showAlreadyInCallDialog = thirdArg as MutableState<Boolean>
                val peerId = p1 as String
                val state = p2 as CallState
                // All three states are set in one call, with the dialog flag last, after the peer
                // id and call state it refers to.
                pendingCallPeerId.value = peerId
                pendingCallState.value = state
                showAlreadyInCallDialog.value = true
            }
            15 -> {
                val pendingAvatarLayers = firstArg as MutableState<List<Int>>
                val pendingSetIndex = secondArg as MutableIntState
                val showSetConfirmDialog = thirdArg as MutableState<Boolean>
                val layer = p1 as List<Int>
                val index = p2 as Int
                // Only records the pending layers and set index and raises the confirmation flag;
                // nothing else is changed here.
                pendingAvatarLayers.value = layer
                pendingSetIndex.intValue = index
                showSetConfirmDialog.value = true
            }
            16 -> {
                val allGifts = firstArg as State<List<ComboGiftDto>>
                val liveRunStore = secondArg as State<FanfareTicker>
                val giftOverride = thirdArg as State<String?>
                val lane = p1 as ComboLane
                val evt = p2 as ComboEvent
                val store = liveRunStore.value
                val runKey = lane.key
                val tier = lane.tier
                val vanishAt = lane.expiresAt
                // Looks up the gift name by giftId in the full list. When no gift matches or the
                // match has a null name, giftOverride.value is used instead, which may itself be
                // null.
                val giftName = allGifts.value.firstOrNull { it.giftId == lane.giftId }?.name ?: giftOverride.value
                val emptyIfAnon = lane.emptyIfAnon
                // Receivers with no username or a blank one are dropped, so names can be empty.
                val names = evt.receivers.mapNotNull { r -> r.username?.takeIf { it.isNotBlank() } }
                val recipientId = lane.recipientId
                val recipientCount = lane.shownCount
                val progress = lane.shownProgress
                val now = System.currentTimeMillis()
                val current = store.mutableFanfares
                val kind = tier
                // When tier is null or blank, no ticker item is built and the fanfare list is left
                // untouched.
                if (kind != null) {
                    val gName = kind.takeIf { it.isNotBlank() }
                    if (gName != null) {
                        // The id is derived only from lane.key, so repeated events for the same
                        // lane resolve to one ticker entry.
                        val item = TickerItem(
                            id = "streak:$runKey",
                            kind = FanfareKind.STREAK,
                            tierName = gName,
                            gradient = now,
                            giftName = giftName,
                            priceStars = emptyIfAnon,
                            expiresAt = vanishAt,
                            names = names,
                            recipientUserId = recipientId,
                            recipientCount = recipientCount,
                            progressPct = progress,
                        )
                        val fanfares = current.value
                        val streakIdx = fanfares.indexOfFirst { it.id == item.id }
                        // An entry with the same id is replaced at its current position without
                        // trimming. Otherwise the new item goes to the front and the list is cut
                        // to three, so [A, B, C] becomes [new, A, B].
                        val rebuilt = if (streakIdx >= 0) {
                            fanfares.toMutableList().also { it[streakIdx] = item }
                        } else {
                            (listOf(item) + fanfares).take(3)
                        }
                        // A new list is assigned rather than the old one mutated, so the state
                        // holds a new value.
                        current.value = rebuilt
                    }
                }
                Unit
            }
            // Unlike the composable branches, this one is called with a String as p1 and a Boolean
            // as p2.
            17 -> openExternalLink(firstArg as Context, secondArg as String, thirdArg as androidx.navigation.NavHostController, p1 as String, p2 as Boolean)
            18 -> tabDestinationContent(firstArg as String, secondArg as androidx.navigation.NavBackStackEntry, thirdArg as androidx.navigation.NavHostController, p1 as Composer, p2 as Int)
            19 -> updatePhotoTileContent(
                firstArg as PhotoBackground,
                secondArg as ChatBackgroundStore,
                thirdArg as String,
                p1 as Composer,
                p2 as Int,
            )
            // Branches 20 and 22 read their callback from thirdArg and a MutableState<Boolean>
            // from secondArg, while 21 reads two MutableState<Boolean> values in field order.
            20 -> dateRangeConfirmButton(firstArg as DateRangePickerState, thirdArg as (Long, Long) -> Unit, secondArg as MutableState<Boolean>, p1 as Composer, p2 as Int)
            21 -> datePickerConfirmButton(firstArg as DatePickerState, secondArg as MutableState<Boolean>, thirdArg as MutableState<Boolean>, p1 as Composer, p2 as Int)
            22 -> showConfirmButton(firstArg as DatePickerState, thirdArg as (Long) -> Unit, secondArg as MutableState<Boolean>, p1 as Composer, p2 as Int)
            23 -> invokeFeedVideoContent(firstArg as SearchResultItem, secondArg as String, thirdArg as SearchMediaInfo, p1 as Composer, p2 as Int)
            24 -> verificationTypeContent(firstArg as State<Boolean>, secondArg as VerificationViewModel, thirdArg as androidx.navigation.NavController, p1 as Composer, p2 as Int)
            // Branches 25 and 26 share the same firstArg type and a Context in secondArg, and
            // differ only in the type cast from thirdArg.
            25 -> compactActionButtonContent(
                firstArg as qi.a_2,
                secondArg as Context,
                thirdArg as t4.b_2,
                p1 as Composer,
                p2 as Int,
            )
            26 -> labeledActionTileIconContent(
                firstArg as qi.a_2,
                secondArg as Context,
                thirdArg as z4.a_2,
                p1 as Composer,
                p2 as Int,
            )
            else -> quickActionsLayoutContent(firstArg as WidgetData, secondArg as List<*>, thirdArg as qi.c_2, p1 as Composer, p2 as Int)
        }
    }
}
