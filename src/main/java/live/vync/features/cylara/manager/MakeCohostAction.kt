package live.vync.features.cylara.manager

import live.social.R
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.buildErrorMessage
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.repository.CylaRaRepository

/** Promotes a participant to cohost; on a 409 the message is built from the error body. */
internal suspend fun CylaRaManager.makeCohostImpl(
  repository: CylaRaRepository,
  userId: String,
  name: String,
) {
  // An empty result produces no message; a 409 takes its text from the error body, and any other
  // error gets the generic failure string.
  val message =
    when (val result = repository.makeCohost(userId)) {
      is NetworkSuccess -> {
        setParticipantRole(userId, CylaRaRole.fromBackend(result.data.role ?: CylaRaRole.COHOST.name))
        context.getString(R.string.cylara_cohost_made, name)
      }
      is EmptyResult -> null
      is ApiError ->
        if (result.httpStatus == 409) describeError(result.errorBody)
        else context.getString(R.string.cylara_cohost_failed)
    }
  // Nothing is emitted after an empty result.
  if (message != null) showMessage(message)
}

/** The server's own words for a refused change, else the generic co-host failure. */
internal fun CylaRaManager.describeError(errorBody: String?): String =
  errorBody?.takeIf { it.isNotBlank() }?.let(::buildErrorMessage) ?: context.getString(R.string.cylara_cohost_failed)
