/*
 * Packs several unrelated callbacks into one Function1. branch picks the body that invoke runs,
 * and that body casts the four untyped payloads and the single argument to the types it needs.
 * Branches 0 to 2 add rows to a LazyListScope for the time management, translation language and
 * trusted devices lists. Branches 3 and 4 react to touches on video playback, and every other
 * value starts a credential sign-in. Callers must put payloads of the matching types in the
 * matching slots for their branch, because nothing is checked until invoke casts them.
 */
package live.vync.features.settings.screens

import android.content.Intent
import android.os.CancellationSignal
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer
import chatui.TranslationLanguageData
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle
import credentialcallback.CredentialCallback
import credentialcontroller.CredentialController
import credentials.controller.CredentialRequestController
import credentialutil.CancellationUtils
import credentialutil.CredentialCallbackRunnable
import live.vync.features.scheduled.screens.ScheduledPostsLambdaDispatch
import live.vync.features.search.screens.ItemContentTypeProvider
import live.vync.features.settings.viewmodel.DataSuccess
import live.vync.features.settings.viewmodel.TimeManagementViewModel
import live.vync.features.settings.viewmodel.TranslationLanguageViewModel
import live.vync.features.video.components.VideoProgressBarComponent
import java.util.Locale
import java.util.concurrent.Executor

/**
 * Any branch outside 0 to 4 falls through to the credential sign-in body, so a wrong branch number
 * shows up only as a cast failure when invoke runs.
 */
class SettingsScreenCallback : Function1<Any?, Unit> {
    val branch: Int
    /**
     * The payloads have no fixed meaning: in branch 3 payload1 is the haptic feedback and payload4
     * the player state, while in branch 2 payload1 is the device list.
     */
    val payload1: Any?
    val payload2: Any?
    val payload3: Any?
    val payload4: Any?

    constructor(
        branch: Int,
        payload1: Any?,
        payload2: Any?,
        payload3: Any?,
        payload4: Any?
    ) {
        this.branch = branch
        this.payload1 = payload1
        this.payload2 = payload2
        this.payload3 = payload3
        this.payload4 = payload4
    }

    // Video seek branch: the seeking callback holder, the seeking flag, the track width and the seek fraction
    constructor(
        onSeekingChange: State<*>,
        isSeeking: MutableState<*>,
        trackWidth: MutableFloatState,
        seekFraction: MutableFloatState
    ) {
        // The slots differ from the argument order: the seeking callback holder goes to payload4
        // and the other three go to payload1 to payload3. This matches the casts in branch 4 of
        // invoke.
        branch = 4
        payload4 = onSeekingChange
        payload1 = isSeeking
        payload2 = trackWidth
        payload3 = seekFraction
    }

    /**
     * The argument named intent is the branch's input: a LazyListScope for branches 0 to 2, a
     * touch Offset for 3 and 4, and a PendingGetCredentialHandle otherwise. A value of any other
     * type throws ClassCastException at its cast.
     */
    override fun invoke(intent: Any?) {
        when (branch) {
            // TimeManagement list content
            0 -> {
                val scope = intent as LazyListScope
                val daily = payload1 as DataSuccess
                val locale = payload2 as Locale
                val ctx = payload3 as TimeManagementViewModel
                val language = payload4 as State<*>

                // Rows appear in the order of these item calls, alternating content built from the
                // same DataSuccess with fixed spacer items. Each wrapper gets its own first
                // argument as its composition key.
                scope.item(
                    content = composableLambdaInstance(1636387496, true, TimeManagementItemLambda(daily, 0))
                        as @Composable LazyItemScope.() -> Unit
                )
                scope.item(content = TimeManagementComposables.spacerSectionOne)
                scope.item(
                    content = composableLambdaInstance(-954731920, true, TimeManagementLocaleLambda(daily, locale, 0))
                        as @Composable LazyItemScope.() -> Unit
                )
                scope.item(content = TimeManagementComposables.spacerSectionTwo)
                scope.item(
                    content = composableLambdaInstance(14541742, true, TimeManagementItemLambda(daily, 1))
                        as @Composable LazyItemScope.() -> Unit
                )
                scope.item(content = TimeManagementComposables.spacerSectionThree)
                scope.item(
                    content = composableLambdaInstance(983815404, true, TimeManagementLocaleLambda(daily, locale, 1))
                        as @Composable LazyItemScope.() -> Unit
                )
                scope.item(content = TimeManagementComposables.spacerBeforeDndHeader)
                scope.item(content = TimeManagementComposables.dndHeaderText)
                // The last row gets the view model and the language state instead of the daily
                // data.
                scope.item(
                    content = composableLambdaInstance(-1857241399, true, HiddenFeedClickAction(ctx, language, 4))
                        as @Composable LazyItemScope.() -> Unit
                )
            }

            // Translation languages list content
            1 -> {
                val composable = intent as LazyListScope
                val onToggle = payload1 as String
                val onSelected = payload2 as TranslationLanguageData
                val tvm = payload3 as TranslationLanguageViewModel
                val selected = payload4 as State<*>

                // This list always has exactly two rows, and both read the same language data,
                // view model and selection state.
                composable.item(
                    content = composableLambdaInstance(
                        -682396939,
                        true,
                        androidx.compose.foundation.text.o1(25, onToggle, onSelected, tvm, selected)
                    ) as @Composable LazyItemScope.() -> Unit
                )
                composable.item(
                    content = composableLambdaInstance(
                        -1541560084,
                        true,
                        SettingsListItemLambda(onSelected, tvm, selected, 4)
                    ) as @Composable LazyItemScope.() -> Unit
                )
            }

            // Trusted devices list content
            2 -> {
                val trustedDevices = intent as LazyListScope
                val items = payload1 as List<*>
                val removeDevice = payload2 as String
                val errorDispatch = payload3 as String
                val setError = payload4 as (Any?) -> Unit

                trustedDevices.item(content = RowScopeTrailing.trailingItem)
                // There is one row per device after the fixed trailing item, so an empty list
                // shows only that item. Keys and content types are looked up from the list by
                // index, and Compose requires the keys within a list to be unique.
                trustedDevices.items(
                    count = items.size,
                    key = ItemContentTypeProvider(items, 14, ScheduledPostsLambdaDispatch(17)),
                    contentType = ItemContentTypeProvider(items, 15),
                    itemContent = composableLambdaInstance(
                        802480018,
                        true,
                        TrustedDeviceItemContent(items, removeDevice, errorDispatch, setError)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }

            // Video long press: haptic feedback and double playback speed
            3 -> {
                val haptics = payload1 as HapticFeedback
                val isLongPressing = payload2 as MutableState<Boolean>
                val isSpeedUp = payload3 as MutableState<Boolean>
                val player = payload4 as MutableState<*>
                val key = intent as Offset

                // Feedback fires and both flags are set before the speed change, so the flags are
                // set even when no player exists yet.
                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                isLongPressing.value = true
                isSpeedUp.value = true

                // A null player skips the speed change; 2.0f plays at double speed with the
                // default pitch.
                val cfg = player.value as ExoPlayer?
                cfg?.setPlaybackParameters(PlaybackParameters(2.0f))
            }

            // Video seek: maps the touch x position to a fraction of the track width
            4 -> {
                val onSeekingChange = payload4 as State<*>
                val isSeeking = payload1 as MutableState<Boolean>
                val trackWidth = payload2 as MutableFloatState
                val seekFraction = payload3 as MutableFloatState
                val key2 = intent as Offset

                val barHeight = VideoProgressBarComponent.barHeight
                // Every touch sets the seeking flag and calls the callback with true. The callback
                // is read from the state at this moment, so the most recently stored one is the
                // one called.
                isSeeking.value = true
                val onValueChange = onSeekingChange.value as (Boolean) -> Unit
                onValueChange(true)
                // The fraction is touch x over track width, clamped to 0..1. On a 300 px track, x
                // = 150 gives 0.5, x = -20 gives 0 and x = 420 gives 1.
                seekFraction.floatValue = (key2.x / trackWidth.floatValue).coerceIn(0f, 1f)
            }

            // Credential sign-in: launches the hidden activity with the pending intent
            else -> {
                val signal = payload1 as CancellationSignal
                val controller = payload2 as CredentialRequestController
                val context = controller.context
                val executor = payload3 as Executor
                val callback = payload4 as CredentialCallback
                val handle = intent as PendingGetCredentialHandle

                // A request that is already cancelled returns without launching anything and
                // without calling the callback.
                if (CancellationUtils.isCancelled(signal)) return

                // The explicit intent carries the controller's result receiver, tagged with the
                // begin-sign-in request type, and the handle's pending intent for the hidden
                // activity to use.
                val setting = Intent(context, HiddenActivity::class.java)
                CredentialController.putResultReceiver(controller.resultReceiver, setting, "BEGIN_SIGN_IN")
                setting.putExtra("EXTRA_FLOW_PENDING_INTENT", handle.pendingIntent)
                try {
                    context.startActivity(setting)
                } catch (e: Exception) {
                    // Only a failed launch is reported here, and only if the request has not been
                    // cancelled in the meantime. The runnable is posted on the caller's executor
                    // instead of running on this thread.
                    if (!CancellationUtils.isCancelled(signal)) {
                        executor.execute(CredentialCallbackRunnable(callback, 9))
                    }
                }
            }
        }
    }
}
