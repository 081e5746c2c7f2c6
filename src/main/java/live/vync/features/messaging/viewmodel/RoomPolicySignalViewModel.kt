/*
 * Passes the socket client's room policy change stream through unchanged for composables to filter
 * by room.
 */
package live.vync.features.messaging.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import live.social.features.messaging.websocket.VyncGalvatoClient

@HiltViewModel
class RoomPolicySignalViewModel @Inject constructor(
    galvatoClient: VyncGalvatoClient
) : ViewModel() {
    val policySignals = galvatoClient.roomPolicyChanged
}
