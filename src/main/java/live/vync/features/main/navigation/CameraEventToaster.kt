/*
 * Turns each camera event from a flow into a short toast. The text is picked by the event's
 * ordinal and read from Compose state when the event arrives, so later changes to those strings
 * show up.
 */
package live.vync.features.main.navigation

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import live.features.cylara.video.CameraEvent

private class CameraEventToaster(
	private val context: Context,
	private val camerasFullTextState: State<String>,
	private val cameraSpotFreeTextState: State<String>,
	private val hostTurnedOffCameraTextState: State<String>,
	private val cameraFailedTextState: State<String>,
) : FlowCollector<CameraEvent> {
	override suspend fun emit(value: CameraEvent) {
		val event = value
		// Ordinals 0 to 3 map in order to the four text states: full, spot free, host turned off,
		// failed. Any other ordinal throws.
		val message: String = when (event.ordinal) {
			0 -> this.camerasFullTextState.value
			1 -> this.cameraSpotFreeTextState.value
			2 -> this.hostTurnedOffCameraTextState.value
			3 -> this.cameraFailedTextState.value
			else -> throw NoWhenBranchMatchedException()
		}
		Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show()
	}
}
