/*
 * Calls the bulk mute endpoint for one room and turns the outcome into a single message shown to
 * the user.
 */
package live.vync.features.cylara.manager

import live.social.R
import live.vync.core.network.NetworkSuccess
import live.social.features.cylara.api.MuteResponse
import live.vync.features.cylara.repository.CylaRaRepository

/** Mutes everyone in the room via the bulk endpoint. */
internal suspend fun CylaRaManager.muteEveryoneImpl(
  repository: CylaRaRepository,
  roomId: String,
) {
  val result = repository.muteAll(roomId)
  val message =
    if (result is NetworkSuccess) {
      // A muted count above zero selects the done string; zero or below selects the other one.
      val muted = (result.data as MuteResponse).muted
      context.getString(
        if (muted > 0) R.string.cylara_mute_everyone_done
        else R.string.cylara_mute_nobody
      )
    } else {
      // Any result that is not a success, including an empty one, gets the failure text.
      context.getString(R.string.cylara_mute_failed)
    }
  showMessage(message)
}
