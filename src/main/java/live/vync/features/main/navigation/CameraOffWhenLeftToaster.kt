/*
 * Shows a short toast each time the Unit flow emits, reading the text from the given state at that
 * moment.
 */
package live.vync.features.main.navigation

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

private class CameraOffWhenLeftToaster(
	private val context: Context,
	private val cameraOffWhenLeftTextState: State<String>,
) : FlowCollector<Unit> {
	override suspend fun emit(value: Unit) {
		Toast.makeText(
			this.context,
			this.cameraOffWhenLeftTextState.value,
			Toast.LENGTH_SHORT,
		).show()
	}
}
