/*
 * Turns one object and an integer into a single-argument callback, so many call sites can share
 * one function type. The object passed in as target is the captured receiver, and kind picks which
 * branch of invoke runs. Each branch casts target and arg to the types it expects without checking
 * first. A kind paired with the wrong target type, or a null where a non-null cast is made, fails
 * with an exception when invoke runs. Branches that act for their side effects return Unit, while
 * others return a key, a new value or the target itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package live.vync.features.livestream.panel

import android.net.Uri
import android.view.SurfaceView
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.p_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import com.giphy.sdk.analytics.models.enums.ActionType
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.views.dialogview.GiphyDialogView
import app.compose.StateEffect
import java.util.UUID
import kotlinx.coroutines.flow.update
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.watch.WatchEvent
import live.vync.features.cylara.watch.WatchViewModel
import live.vync.features.home.components.mediapicker.MediaPickerDelegate
import live.vync.features.home.repository.MediaRepository
import live.vync.features.home.video.VideoPlayerPool
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager
import live.vync.features.main.navigation.bindWatchState
import live.vync.features.main.navigation.dragMiniPlayer
import live.vync.features.messaging.screens.ScreenStubs
import live.vync.features.messaging.viewmodel.ChatViewModel
import live.vync.features.messaging.viewmodel.GroupInvitesViewModel
import live.vync.features.messaging.viewmodel.UploadProgressInfo
import live.vync.features.rewards.v2.home.RewardsColumnItemLambda
import live.vync.features.rewards.v2.home.RewardsFlowRowItemLambda
import live.vync.features.rewards.v2.home.RewardsGuide
import live.vync.features.rewards.v2.home.RewardsHomeViewModel
import live.vync.features.rewards.v2.promote.PromoteViewModel
import live.vync.features.settings.database.DndSettingsEntity
import live.vync.features.settings.utils.FAQ
import live.vync.features.settings.utils.HelpCategory
import live.vync.features.settings.viewmodel.TimeManagementViewModel
import live.vync.features.settings.viewmodel.TwoFactorEnrollViewModel
import live.vync.features.video.viewmodel.SuccessState
import live.vync.features.video.viewmodel.VideoUiState
import live.vync.features.wallet.gifts.GiftsAndLevelViewModel
import live.vync.features.wallet.gifts.PreviewUiState
import androidx.navigation.NavOptions
import androidx.navigation.NavBackStackEntry
import androidx.navigation.Navigator
import app.chat.merge.e_2

/** One-argument function shared by several call sites; [kind] picks the behaviour. */
class PanelFunction(private val target: Any?, private val kind: Int) : Function1<Any?, Any?> {

    /**
     * Always uses kind 20, with the navigator as target.
     */
    constructor(navigator: Navigator, navOptions: NavOptions?) : this(navigator, 20)

    /**
     * Only target, kind and arg decide the result; nothing is stored between calls.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val callbacks = target as PanelCallbacks
                callbacks.onParticipantClick(arg as AudioParticipantInfo)
                Unit
            }
            // Returns whatever dragMiniPlayer returns rather than Unit.
            1 -> dragMiniPlayer(target as LivestreamMiniPlayerManager, arg as Offset)
            2 -> bindWatchState(target as WatchViewModel, arg as WatchEvent)
            3 -> {
                (arg as DrawScope).drawImage(target as ImageBitmap)
                Unit
            }
            4 -> {
                (target as ChatViewModel).setActive(arg as Boolean?)
                Unit
            }
            5 -> {
                val viewModel = target as GroupInvitesViewModel
                // The visibility flag is set before refreshInvites runs. The branch returns a
                // StateEffect built on the same view model, not Unit.
                viewModel.isScreenVisible = true
                viewModel.refreshInvites()
                StateEffect(viewModel, 11)
            }
            6 -> {
                val upload = target as MediaRepository.UploadProgressData
                val info = arg as UploadProgressInfo
                // Progress and byte counts come from the upload data, while file index and count
                // are kept from the incoming info. For example, progress 0.5 with 512 of 1024
                // bytes and info for file 2 of 3 gives (0.5, 512, 1024, false, 2, 3).
                UploadProgressInfo(
                    upload.progress,
                    upload.bytesUploaded,
                    upload.totalBytes,
                    false,
                    info.fileIndex,
                    info.fileCount,
                )
            }
            7 -> {
                val bounds = target as SnapshotStateMap<Int, IntRange>
                val coordinates = arg as LayoutCoordinates
                // The parent-relative x is truncated to Int, and the range is inclusive at both
                // ends. For example, x 40.7 and width 100 store 40..140. Key 0 is overwritten on
                // every call.
                val left = coordinates.positionInParent().x.toInt()
                bounds[0] = IntRange(left, coordinates.size.width + left)
                Unit
            }
            8 -> {
                // The grid always gets exactly 12 cells, each drawn by a MediaPickerDelegate
                // holding the brush and 3, whatever the data.
                val brush = target as Brush
                (arg as LazyGridScope).items(
                    12,
                    itemContent = composableLambdaInstance(1762127667, true, MediaPickerDelegate(brush, 3))
                        as (@Composable LazyGridItemScope.(Int) -> Unit),
                )
                Unit
            }
            // Ignores arg and returns the target as a SurfaceView.
            9 -> target as SurfaceView
            10 -> {
                val guide = target as RewardsGuide
                val scope = arg as LazyListScope
                // Keys must be unique within the list, and the title, section and item key
                // patterns never collide. For example, two sections with 3 and 1 items give title,
                // section_0, item_0_0 to item_0_2, section_1 and item_1_0, which is 7 entries.
                scope.item(
                    key = "title",
                    content = composableLambdaInstance(-1013650742, true, RewardsColumnItemLambda(guide, 1))
                        as (@Composable LazyItemScope.() -> Unit),
                )
                guide.sections.forEachIndexed { sectionIndex, section ->
                    scope.item(
                        key = "section_$sectionIndex",
                        content = composableLambdaInstance(706258498, true, p_2(section, 22))
                            as (@Composable LazyItemScope.() -> Unit),
                    )
                    section.items.forEachIndexed { itemIndex, item ->
                        scope.item(
                            key = "item_${sectionIndex}_$itemIndex",
                            content = composableLambdaInstance(610251766, true, RewardsFlowRowItemLambda(item, 0))
                                as (@Composable LazyItemScope.() -> Unit),
                        )
                    }
                }
                Unit
            }
            11 -> {
                val viewModel = target as RewardsHomeViewModel
                // The first call only sets hasStarted, and each later call reloads. A ScreenStubs
                // is returned either way.
                if (viewModel.hasStarted) {
                    viewModel.reload()
                } else {
                    viewModel.hasStarted = true
                }
                ScreenStubs()
            }
            12 -> {
                val viewModel = target as PromoteViewModel
                // A null uri leaves state untouched.
                val uri = arg as Uri?
                if (uri != null) {
                    // update may re-run this lambda under contention. The selection is dropped
                    // while a submission is in progress.
                    viewModel.uiState.update {
                        if (!it.isSubmitting) it.copy(selectedUri = uri) else it
                    }
                }
                Unit
            }
            13 -> {
                val category = target as HelpCategory
                val faq = arg as FAQ
                "${category.id}_${faq.id}"
            }
            14 -> {
                (target as TimeManagementViewModel).updateDndSettings(arg as DndSettingsEntity)
                Unit
            }
            15 -> {
                val viewModel = target as TwoFactorEnrollViewModel
                val code = arg as String
                // Clearing first means an error from an earlier attempt does not stay visible
                // while this code is verified.
                viewModel.errorMessage.value = null
                viewModel.verifyCode(code)
                Unit
            }
            16 -> {
                (target as VideoPlayerPool).setActiveIndex(arg as Int?)
                Unit
            }
            17 -> {
                val uiState = target as VideoUiState
                val index = arg as Int
                (uiState as SuccessState).feeds.getOrNull(index)?.id ?: "page_$index"
            }
            18 -> {
                // Same key rule as kind 17, but the target is already a SuccessState.
                val uiState = target as SuccessState
                val index = arg as Int
                uiState.feeds.getOrNull(index)?.id ?: "page_$index"
            }
            19 -> {
                val viewModel = target as GiftsAndLevelViewModel
                // Replaces the preview with a freshly constructed default state.
                viewModel.previewState.value = PreviewUiState()
                Unit
            }
            // Returns null, the same entry, or a newly built entry.
            20 -> {
                val navigator = target as Navigator
                val entry = arg as NavBackStackEntry
                val destination = entry.b
                val internal = entry.n
                // With no value read from the entry, or a null navigator result, the branch ends
                // with null.
                if (destination != null) {
                    internal.a()
                    val navigated = navigator.c(destination)
                    if (navigated != null) {
                        // Equality here means the incoming entry is reused as is.
                        if (navigated == destination) {
                            return entry
                        }
                        val navigatorState = navigator.b()
                        val arguments = navigated.b(internal.a())
                        val controller = navigatorState.h.b
                        val context = controller.a.c_3
                        val lifecycleState = controller.j()
                        val viewModelStore = controller.p
                        // A random id keeps the new entry distinct from the one it replaces.
                        val id = UUID.randomUUID().toString()
                        // Arguments come from the navigator's result, while context, lifecycle
                        // state and view-model store come from the controller. The last argument
                        // is null.
                        return NavBackStackEntry(context, navigated, arguments, lifecycleState, viewModelStore, id, null)
                    }
                }
                null
            }
            else -> {
                val dialogView = target as GiphyDialogView
                val media = arg as Media?
                if (media != null) {
                    // A boolean setting picks one of the two paths.
                    if (dialogView.giphySettings.c) {
                        e_2.e(dialogView, media)
                    } else {
                        // The media is handed to the tracking manager with ActionType.CLICK before
                        // being passed to the dialog view.
                        dialogView.gifsRecyclerView.gifTrackingManager.b(media, ActionType.CLICK)
                        dialogView.a(media)
                    }
                }
                Unit
            }
        }
    }
}
