package live.vync.features.cylara.manager

import timber.log.Timber
import reporting.ErrorReporter
import io.livekit.android.room.datastream.StreamTextOptions
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.social.features.cylara.api.MoveToAudienceResponse
import live.vync.features.cylara.models.RoleChangedPayload
import live.vync.features.cylara.repository.CylaRaRepository
import app.cylara.participants.PayloadSerializer

/** Moves a participant back to the audience and sends the role change as text
 * to the LiveKit room. */
internal suspend fun CylaRaManager.moveToAudienceImpl(
  repository: CylaRaRepository,
  userId: String,
) {
  // Any exception from the request, text send or refresh is logged and reported here rather than
  // propagated.
  try {
    when (val result = repository.moveToAudience(userId)) {
      is NetworkSuccess -> {
        val roleChangedPayload = PayloadSerializer.serialize(
          RoleChangedPayload(userId, "AUDIENCE")
        )
        // Skipped without error when there is no room or local participant.
        _state.value.room?.localParticipant?.sendText(
          roleChangedPayload,
          StreamTextOptions("")
        )

        // Update local state when the moved participant is the local one.
        val localIdentity =
          _state.value.room?.localParticipant?.identity?.value
        // Self-demotion requires a local identity and matches either the response's user id or
        // the requested userId compared for equality.
        val demotedSelf: Boolean =
          localIdentity != null && ((result.data as MoveToAudienceResponse).user?.id == localIdentity ||
            userId == localIdentity)
        if (demotedSelf) {
          dispatch(CylaRaManager.movedToAudience)
        }

        // Refresh and clearing the selection run only after a successful move; empty and error
        // results leave both untouched.
        refreshAfterMove(repository)
        selectParticipant(null)
      }
      is EmptyResult -> { /* nothing to surface */ }
      is ApiError -> {
        Timber.tag("CylaRaManager")
        ErrorReporter.reportFailure()
      }
    }
  } catch (e: Exception) {
    Timber.tag("CylaRaManager")
    ErrorReporter.reportException()
  }
}
