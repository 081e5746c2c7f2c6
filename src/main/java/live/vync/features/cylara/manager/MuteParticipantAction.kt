package live.vync.features.cylara.manager

import live.social.R
import live.vync.core.network.NetworkSuccess
import live.vync.features.cylara.repository.CylaRaRepository

/** Asks the API to mute a participant and surfaces a success/failure message. */
internal suspend fun CylaRaManager.muteParticipantImpl(
  repository: CylaRaRepository,
  userId: String,
  name: String,
) {
  val result = repository.muteParticipant(userId)
  val message =
    if (result is NetworkSuccess) {
      context.getString(R.string.cylara_mute_done, name)
    } else {
      // Empty and error results share this failure text, so a message is always emitted.
      context.getString(R.string.cylara_mute_failed)
    }
  showMessage(message)
}
