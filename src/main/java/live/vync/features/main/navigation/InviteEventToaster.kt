/*
 * Shows a short toast for three kinds of video events: expired invites, failed invite accepts and
 * mic-off events. Every other event is skipped.
 */
package live.vync.features.main.navigation

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector
import live.features.cylara.video.InviteAcceptFailed
import live.features.cylara.video.InviteExpired
import live.features.cylara.video.MicOffEvent
import live.features.cylara.video.VideoEventListener

private class InviteEventToaster(
	private val inviteNoLongerValid: String,
	private val inviteAcceptFailed: String,
	private val onStageMicOff: String,
	private val context: Context,
) : FlowCollector<VideoEventListener> {
	override suspend fun emit(value: VideoEventListener) {
		val event = value
		// InviteExpired and MicOffEvent are matched by equality as single values.
		// InviteAcceptFailed is matched by type, so any instance of it hits.
		val message = when {
			event == InviteExpired -> this.inviteNoLongerValid
			event is InviteAcceptFailed -> this.inviteAcceptFailed
			event == MicOffEvent -> this.onStageMicOff
			else -> null
		}
		if (message != null) {
			Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show()
		}
	}
}
