/*
 * Acts as a single-argument callback whose argument type depends on mode: a Boolean permission
 * result in mode 0, or a LazyListScope in mode 1. Each constructor fixes mode and sets only that
 * mode's lateinit fields, so invoke must receive the matching argument type or a cast fails. Mode
 * 0 starts speech recognition or shows a toast, and always clears isRecognizing. Mode 1 emits a
 * header and rows for each section, then at most one append footer.
 */
package live.vync.features.chat.components

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.contextmenu.j_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.p_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.hapticfeedback.HapticFeedback
import input.InputHandler
import live.vync.features.messaging.components.organisms.IndexedLambda
import live.vync.features.messaging.screens.ItemContentTypeSelector
import live.vync.features.messaging.screens.ListItemKeySelector
import live.vync.features.notifications.components.NotificationListItemContent
import live.vync.features.notifications.components.NotificationListSingletons
import live.vync.features.notifications.viewmodel.NotificationsSuccessState
import live.vync.features.notifications.viewmodel.NotificationsUiState
import notifications.NotificationSection
import permissions.Permissions
import voice.VoiceAnalyzer

// Mode 0 handles the microphone permission result, mode 1 builds the notification list.
@Suppress("LambdaLast")
class NotificationListBuilder : Function1<Any?, Unit> {
	/**
	 * Set to 0 by the speech constructor and to 1 by the notification constructor; any non-zero
	 * value takes the list branch.
	 */
	private val mode: Int

	/**
	 * Set only by the notification-list constructor and read only in the list branch.
	 */
	private lateinit var sections: List<NotificationSection>
	private lateinit var activeTab: NotificationsUiState
	private lateinit var onTabSelected: (Any?) -> Unit
	private lateinit var selectedDate: (Any?) -> Unit
	private lateinit var displayMode: (Any?) -> Unit
	private lateinit var onRetry: (Any?) -> Unit
	private lateinit var isAboveTarget: (Any?, Any?) -> Unit
	private lateinit var onDragStart: (Any?, Any?) -> Unit
	private lateinit var notifications: Set<Any?>
	private lateinit var onRemove: () -> Unit

	/**
	 * Set only by the speech constructor; state is both the toast text and an argument to
	 * startSpeechRecognition.
	 */
	private lateinit var context: Context
	private lateinit var state: String
	private lateinit var isRecognizing: MutableState<Boolean>
	private lateinit var analyzer: VoiceAnalyzer
	private lateinit var result: String
	private lateinit var error: SnapshotStateList<Any?>
	private lateinit var haptic: HapticFeedback
	private lateinit var isAnimating: MutableState<Boolean>
	private lateinit var pressedItem: MutableState<Boolean>
	private lateinit var onClick: InputHandler

	constructor(
		sections: List<NotificationSection>,
		activeTab: NotificationsUiState,
		onTabSelected: (Any?) -> Unit,
		selectedDate: (Any?) -> Unit,
		displayMode: (Any?) -> Unit,
		onRetry: (Any?) -> Unit,
		isAboveTarget: (Any?, Any?) -> Unit,
		onDragStart: (Any?, Any?) -> Unit,
		notifications: Set<Any?>,
		onRemove: () -> Unit
	) {
		this.mode = 1
		this.sections = sections
		this.activeTab = activeTab
		this.onTabSelected = onTabSelected
		this.selectedDate = selectedDate
		this.displayMode = displayMode
		this.onRetry = onRetry
		this.isAboveTarget = isAboveTarget
		this.onDragStart = onDragStart
		this.notifications = notifications
		this.onRemove = onRemove
	}

	constructor(
		context: Context,
		state: String,
		isRecognizing: MutableState<Boolean>,
		analyzer: VoiceAnalyzer,
		result: String,
		error: SnapshotStateList<Any?>,
		haptic: HapticFeedback,
		isAnimating: MutableState<Boolean>,
		pressedItem: MutableState<Boolean>,
		onClick: InputHandler
	) {
		this.mode = 0
		this.context = context
		this.state = state
		this.isRecognizing = isRecognizing
		this.analyzer = analyzer
		this.result = result
		this.error = error
		this.haptic = haptic
		this.isAnimating = isAnimating
		this.pressedItem = pressedItem
		this.onClick = onClick
	}

	override fun invoke(value: Any?) {
		when (mode) {
			0 -> {
				val allGranted = value as Boolean
				// Recognition starts only when the grant is true, a request is still pending, and
				// the RECORD_AUDIO check returns 0, which is Android's PERMISSION_GRANTED value.
				if (allGranted && isRecognizing.value && Permissions.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == 0) {
					startSpeechRecognition(context, state, analyzer, result, error, haptic, isAnimating, pressedItem, onClick)
				} else if (!allGranted && isRecognizing.value) {
					Toast.makeText(context, state, 0).show()
				}
				// Cleared in every case. A granted result whose RECORD_AUDIO check fails does
				// nothing else, and a repeated result that arrives with the flag already false
				// only resets it again.
				isRecognizing.value = false
			}
			else -> {
				val scope = value as LazyListScope
				// Headers include the index so repeated titles stay unique; two sections titled
				// Today at indices 0 and 2 get section_Today_0 and section_Today_2.
				sections.forEachIndexed { index, actionType ->
					scope.item(
						key = "section_${actionType.title}_$index",
						contentType = null,
						content = composableLambdaInstance(
							-116308998,
							true,
							p_2(actionType, 17)
						) as @Composable LazyItemScope.() -> Unit
					)
					// The section's data list sets the row count and feeds the key, the content
					// type and the row content.
					val dispatcher = actionType.data
					scope.items(
						count = dispatcher.size,
						key = IndexedLambda(10, ListItemKeySelector(14), dispatcher),
						contentType = ItemContentTypeSelector(dispatcher, 7),
						itemContent = composableLambdaInstance(
							2039820996,
							true,
							NotificationListItemContent(
								dispatcher,
								onTabSelected,
								selectedDate,
								displayMode,
								onRetry,
								isAboveTarget,
								onDragStart,
								notifications
							)
						) as @Composable LazyItemScope.(Int) -> Unit
					)
				}
				// activeTab must be a NotificationsSuccessState whenever the list is built; any
				// other state throws ClassCastException here.
				val event = activeTab as NotificationsSuccessState
				if (event.isAppending) {
					scope.item(
						key = "load_more_indicator",
						contentType = null,
						content = NotificationListSingletons.loadingIndicator
					)
				}
				// This also requires that no append is in progress, so the loading indicator and
				// the error item are never shown together.
				if (!event.isAppending && event.appendError != null) {
					scope.item(
						key = "load_more_error",
						contentType = null,
						content = composableLambdaInstance(
							-1780124621,
							true,
							j_2(16, activeTab, onRemove)
						) as @Composable LazyItemScope.() -> Unit
					)
				}
			}
		}
	}
}
